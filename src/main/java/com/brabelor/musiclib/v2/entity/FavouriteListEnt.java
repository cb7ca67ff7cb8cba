package com.brabelor.musiclib.v2.entity;

/**
 * FavouriteListFragment's layout and header; the rows are configured as SongListEnt's.
 */
public class FavouriteListEnt extends SongListEnt {
    public int res_layout_favourite_list_screen;
    public String headerText;
    public int res_layout_favourite_list_item;
    public int res_id_rclvwFavouriteSongs;
    public boolean Exit_From_Here;
    public boolean showAdOnFavListItemClicked;
    public boolean bShowAlbumName;
}
