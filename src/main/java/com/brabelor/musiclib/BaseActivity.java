package com.brabelor.musiclib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * What the library's screens share: the audio quality choices and the player notification's id.
 */
public class BaseActivity extends AppCompatActivity {
    public static String[] StreamingQualityOptionsItems = {"2G/EDGE", "3G/Wi-Fi", "HIGH"};
    public static int iNotificationID = 1001;
    public static final String STREAMING_QUALITY = "com.brabelor.musiclib.STREAMING_QUALITY";

    protected void showStreamingQualityOptionsDialog() {
        String strSaved = PreferenceManager.getDefaultSharedPreferences(this).getString(STREAMING_QUALITY, "");
        int iSaved = java.util.Arrays.asList(StreamingQualityOptionsItems).indexOf(strSaved);
        new AlertDialog.Builder(this)
                .setTitle("Select Default Audio Quality")
                .setSingleChoiceItems(StreamingQualityOptionsItems, iSaved, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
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
