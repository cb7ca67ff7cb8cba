/*
 * Plain row and screen settings read by SongListAdapter. FavouriteListEnt extends it, so the
 * favourites screen reuses every field.
 */
package com.brabelor.musiclib.v2.entity;

/**
 * SongListFragment's layout, row views, icons, colours and switches.
 */
public class SongListEnt {
    public int res_layout_song_screen;
    public int res_id_rclvwSongs;
    public int res_layout_song_list_item;
    public int res_id_txtvwSongTitle;
    public int res_id_txtvwSongArtist;
    public int res_id_imgvwSongDownload;
    public int res_id_imgvwDownloadCancel;
    public int res_id_imgvwSongPlayPause;
    public int res_id_progBarDownload;
    public boolean Item_Play_Pause_Required;
    public boolean Item_Ringtone_Required;
    public int res_id_imgvwRingtone;
    public boolean Item_Download_Required;
    public boolean Item_Favourite_Required;
    /**
     * Both colours go straight to setTextColor. The highlight colour marks the row whose link
     * matches the current song.
     */
    public int res_color_item_highlight;
    public int res_color_item_normal;
    public int res_id_imgvwSongFavourite;
    public int res_drawable_favourite_normal;
    public int res_drawable_favourite_selected;
    public int res_drawable_list_play;
    /**
     * The row's play icon shows when Item_Play_Pause_Required is true, or when this is true and
     * the song is already downloaded.
     */
    public boolean Show_Play_After_Download;
    public int songs_fl_native;
    public int songs_rl_native_view;
    public int songs_pb_loader;
}
