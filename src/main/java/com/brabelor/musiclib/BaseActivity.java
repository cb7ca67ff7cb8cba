/*
 * Holds what the library's player screens share. While a subclass is in the foreground,
 * progressRunnable calls its updatePlayer once a second: onResume starts the loop and onPause
 * stops it. startOverIfNotSet lets a subclass bail out of onCreate when its static entity is gone.
 * The quality dialog saves the chosen label under STREAMING_QUALITY in the default shared
 * preferences, where BaseAct.playSong reads it.
 */
package com.brabelor.musiclib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.Toast;

import com.brabelor.musiclib.v2.BaseAct;

/**
 * What the library's player screens share: the audio quality choices, the player notification's id,
 * and a refresh of their player views every second while they show.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * BaseAct.playSong compares the saved label with index 0 to pick the low-quality link, so
     * reordering this array changes which choice selects it.
     */
    public static String[] StreamingQualityOptionsItems = {"2G/EDGE", "3G/Wi-Fi", "HIGH"};
    public static int iNotificationID = 1001;
    public static final String STREAMING_QUALITY = "com.brabelor.musiclib.STREAMING_QUALITY";

    Handler handler = new Handler();
    /**
     * Re-posts itself 1000 ms after each run, so one post keeps the refresh going until
     * removeCallbacks.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updatePlayer();
            handler.postDelayed(this, 1000);
        }
    };

    protected abstract void updatePlayer();

    /**
     * True when the process was restored without the entity that SplashAct sets: the screen then has
     * EntityMonitor start over, and finishes.
     */
    protected boolean startOverIfNotSet(Object ent) {
        if (ent != null) {
            return false;
        }
        // setPackage keeps the broadcast inside this app's own receivers.
        sendBroadcast(new Intent(BaseAct.ENTITY_NOT_SET).setPackage(getPackageName()));
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts at once, so the views refresh as soon as the screen shows rather than a second
        // later.
        handler.post(progressRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this the loop would keep updating hidden views after the screen leaves the
        // foreground.
        handler.removeCallbacks(progressRunnable);
    }

    protected void showStreamingQualityOptionsDialog() {
        String strSaved = PreferenceManager.getDefaultSharedPreferences(this).getString(STREAMING_QUALITY, "");
        // indexOf gives -1 when nothing is saved yet, and the dialog then shows no choice checked.
        int iSaved = java.util.Arrays.asList(StreamingQualityOptionsItems).indexOf(strSaved);
        new AlertDialog.Builder(this)
                .setTitle("Select Default Audio Quality")
                .setSingleChoiceItems(StreamingQualityOptionsItems, iSaved, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // commit writes synchronously, so the next playSong already sees the new
                        // quality.
                        PreferenceManager.getDefaultSharedPreferences(BaseActivity.this).edit()
                                .putString(STREAMING_QUALITY, StreamingQualityOptionsItems[item]).commit();
                        Toast toast = Toast.makeText(BaseActivity.this, "Default audio quality set successfully", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
