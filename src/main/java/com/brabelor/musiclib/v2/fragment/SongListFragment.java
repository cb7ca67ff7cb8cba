/*
 * Shows a vertical list of songs. The screen layout, the list id and the row layout all come from
 * the static SongListEnt that initFragment stores, and the songs come from the fragment's
 * arguments under BaseAct.SONGS. Because the entity is static, every instance shares the last one
 * set, so initFragment has to run before onCreateView.
 */
package com.brabelor.musiclib.v2.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.SongListEnt;

import java.util.ArrayList;

/**
 * The songs of a section; the rows are SongListAdapter's.
 */
public class SongListFragment extends Fragment {
    static SongListEnt songListEnt;

    public static void initFragment(SongListEnt ent) {
        songListEnt = ent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getScreenLayout(), container, false);
        RecyclerView rclvwSongs = (RecyclerView) view.findViewById(getListId());
        rclvwSongs.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the row layout and the songs from the overridable getters, so a
        // subclass can change either without touching this method.
        rclvwSongs.setAdapter(new SongListAdapter(getActivity(), getEnt(), getItemLayout(), loadSongs()));
        return view;
    }

    protected SongListEnt getEnt() {
        return songListEnt;
    }

    protected int getScreenLayout() {
        return songListEnt.res_layout_song_screen;
    }

    protected int getListId() {
        return songListEnt.res_id_rclvwSongs;
    }

    protected int getItemLayout() {
        return songListEnt.res_layout_song_list_item;
    }

    /**
     * A missing song list becomes an empty one, so the adapter always gets a non-null list;
     * getArguments itself must be non-null here or this call throws.
     */
    protected ArrayList<AudioCls> loadSongs() {
        ArrayList<AudioCls> alSongs = getArguments().getParcelableArrayList(BaseAct.SONGS);
        return alSongs == null ? new ArrayList<AudioCls>() : alSongs;
    }
}
