/*
 * Plain resource ids for a wallpaper grid screen and its items, with no behaviour of its own.
 */
package com.brabelor.musiclib.v2.entity;

/**
 * WallpaperGridFragment's layout and views.
 */
public class WallpaperGridEnt {
    public int res_layout_wallpaper_screen;
    public int res_id_rclvwWallpapers;
    public int res_layout_wallpaper_grid_item;
    public int res_id_imgvwWallpaperDownload;
    public int res_id_imgvwWallpaperThumb;
    public int res_id_progBarDownload;
}
