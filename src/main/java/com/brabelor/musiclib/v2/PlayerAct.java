/*
 * Full-screen player controls over playback state that BaseAct holds in static members.
 * initBaseEnt must store a PlayerEnt before the activity starts, because onCreate reads every
 * layout, view id and icon from it. A control click calls into BaseAct, records a result code for
 * the caller, and then calls updatePlayer. updatePlayer redraws the title, play/pause and repeat
 * icons, seek bar, times and loader from BaseAct's state. The seek bar uses BaseAct's shared
 * listener, so seeking is handled there.
 */
package com.brabelor.musiclib.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.entity.PlayerEnt;

/**
 * The full player over BaseAct's shared MediaPlayer. Each control reports to BaseAct with its
 * AppConstants.RESULT_* code; download closes the player and BaseAct downloads the song.
 */
public class PlayerAct extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by all instances. onCreate passes it to startOverIfNotSet and
     * returns early when that call returns true.
     */
    static PlayerEnt playerEnt;

    TextView txtvwSongTitle;
    TextView txtvwCurrTime;
    TextView txtvwTotalTime;
    ImageView imgvwPlayPause;
    ImageView imgvwRepeat;
    SeekBar seekBar;
    View pbLoader;

    public static void initBaseEnt(PlayerEnt ent) {
        playerEnt = ent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (startOverIfNotSet(playerEnt)) {
            return;
        }
        setContentView(playerEnt.res_layout_player_screen);
        txtvwSongTitle = (TextView) findViewById(playerEnt.res_id_tv_song_title);
        txtvwCurrTime = (TextView) findViewById(playerEnt.res_id_tv_current_time);
        txtvwTotalTime = (TextView) findViewById(playerEnt.res_id_tv_total_time);
        imgvwPlayPause = (ImageView) findViewById(playerEnt.res_id_iv_play_pause);
        imgvwRepeat = (ImageView) findViewById(playerEnt.res_id_iv_repeat);
        seekBar = (SeekBar) findViewById(playerEnt.res_id_seekbar);
        seekBar.setOnSeekBarChangeListener(BaseAct.seekBarChangeListener);
        pbLoader = findViewById(playerEnt.res_id_pb_loader);
        // These six controls share this activity as their listener, and onClick tells them apart
        // by id.
        int[] ids = {playerEnt.res_id_iv_close, playerEnt.res_id_iv_play_pause, playerEnt.res_id_iv_previous,
                playerEnt.res_id_iv_next, playerEnt.res_id_iv_repeat, playerEnt.res_id_iv_download};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        updatePlayer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // setResult keeps only the last value, so closing returns the code of the last control
        // used.
        if (id == playerEnt.res_id_iv_close) {
            finish();
        } else if (id == playerEnt.res_id_iv_play_pause) {
            BaseAct.playPause(this);
            setResult(AppConstants.RESULT_PLAY_PAUSE_CLICKED);
        } else if (id == playerEnt.res_id_iv_previous) {
            BaseAct.playPrevious(this);
            setResult(AppConstants.RESULT_PREVIOUS_CLICKED);
        } else if (id == playerEnt.res_id_iv_next) {
            BaseAct.playNext(this);
            setResult(AppConstants.RESULT_NEXT_CLICKED);
        } else if (id == playerEnt.res_id_iv_repeat) {
            // Cycles the repeat mode through 0, 1 and 2, then back to the start. For example, from
            // 2 the sum (2 + 1) % 3 gives 0.
            BaseAct.iRepeatMode = (BaseAct.iRepeatMode + 1) % 3;
            setResult(AppConstants.RESULT_REPEAT);
        } else if (id == playerEnt.res_id_iv_download) {
            // This is set before finish because finish delivers the result, so the caller sees the
            // download code.
            setResult(AppConstants.RESULT_DOWNLOAD_CLICKED);
            finish();
        }
        updatePlayer();
    }

    @Override
    protected void updatePlayer() {
        BaseAct.showPlayerState(txtvwSongTitle, imgvwPlayPause, playerEnt.res_drawable_playIcon,
                playerEnt.res_drawable_pauseIcon, imgvwRepeat, new int[]{playerEnt.res_drawable_repeat_off,
                        playerEnt.res_drawable_repeat_one, playerEnt.res_drawable_repeat_All},
                seekBar, txtvwCurrTime, txtvwTotalTime);
        pbLoader.setVisibility(BaseAct.bPreparing ? View.VISIBLE : View.GONE);
    }
}
