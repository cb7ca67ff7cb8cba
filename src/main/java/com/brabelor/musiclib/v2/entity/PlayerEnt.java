package com.brabelor.musiclib.v2.entity;

/**
 * PlayerAct's layout, views and icons.
 */
public class PlayerEnt {
    public int res_layout_player_screen;
    public int res_id_tv_song_title;
    public int res_id_iv_close;
    public int res_id_iv_play_pause;
    public int res_id_iv_previous;
    public int res_id_seekbar;
    public int res_id_iv_next;
    public int res_id_iv_download;
    public int res_id_tv_current_time;
    public int res_id_tv_total_time;
    public int res_id_pb_loader;
    public int res_drawable_playIcon;
    public int res_drawable_pauseIcon;
    public int res_id_iv_repeat;
    public int res_drawable_repeat_All;
    public int res_drawable_repeat_off;
    public int res_drawable_repeat_one;
    public NativeAdvanceEnt nativeAdvanceEnt;

    /**
     * The native ad layout of the player screen: a list's, with an image and a media view.
     */
    public static class NativeAdvanceEnt extends EntityNativeAdvanceList {
        public int appinstall_image;
        public int appinstall_mediaview;
    }
}
