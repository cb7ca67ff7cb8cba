/*
 * Reuses SongListFragment's screen with the favourites settings. The overrides swap in this
 * entity's layout, list id and item layout, and loadSongs reads the Favourites playlist from the
 * database.
 */
package com.brabelor.musiclib.v2.fragment;

import com.brabelor.musiclib.helper.DatabaseHelper_Playlist;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.entity.SongListEnt;

import java.util.ArrayList;

/**
 * The songs of the "Favourites" playlist, with the same rows as SongListFragment.
 */
public class FavouriteListFragment extends SongListFragment {
    static FavouriteListEnt favouriteListEnt;

    public static void initFavouriteListFragment(FavouriteListEnt ent) {
        favouriteListEnt = ent;
    }

    @Override
    protected SongListEnt getEnt() {
        return favouriteListEnt;
    }

    @Override
    protected int getScreenLayout() {
        return favouriteListEnt.res_layout_favourite_list_screen;
    }

    @Override
    protected int getListId() {
        return favouriteListEnt.res_id_rclvwFavouriteSongs;
    }

    @Override
    protected int getItemLayout() {
        return favouriteListEnt.res_layout_favourite_list_item;
    }

    @Override
    protected ArrayList<AudioCls> loadSongs() {
        // This is the same playlist name SongListAdapter writes to when the favourite icon is
        // toggled, so adds and removals made there show here.
        ArrayList<AudioCls> alSongs = new DatabaseHelper_Playlist(getActivity()).getAllSongs(SongListAdapter.FAVOURITES);
        // An empty list is still returned, so the screen shows no rows while the toast explains
        // why.
        if (alSongs.isEmpty()) {
            new Utilities(getActivity()).showToast(AppConstants.FavouritesNotAvailable);
        }
        return alSongs;
    }
}
