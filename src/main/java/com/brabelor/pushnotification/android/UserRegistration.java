/*
 * Registers the device with GCM and shows a form. The form's layout, ids, app name and next screen
 * all come from the static userEntity, which has to be set before the activity is created. The
 * registration id is kept in the static regId, written here from GCMRegistrar and by GCMReceiver
 * when the registration broadcast arrives. Skip goes straight on. Register checks the name and
 * e-mail, sends them on a background thread with the location, the notify box and regId, and moves
 * on once the send returns, whatever its result.
 */
package com.brabelor.pushnotification.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelor.musiclib.entity.UserRegistrationEntity;
import com.brabelor.musiclib.utilities.Utilities;
import com.google.android.gcm.GCMRegistrar;

/**
 * Registers for push messages, and is the registration form: Register sends the user's details
 * with the registration id, then Register and Skip go on to the entity's NextActivityClass.
 */
public class UserRegistration extends Activity implements View.OnClickListener {
    public static String regId = "";
    public static UserRegistrationEntity userEntity;

    EditText edtName;
    EditText edtLocation;
    EditText edtEmail;
    CheckBox chkNotify;

    /**
     * The device and manifest are checked first. Registration is requested only when no id is
     * stored, and the second read returns whatever GCMRegistrar holds by then.
     */
    public void doPushNotifiacationProcess(Context context) {
        GCMRegistrar.checkDevice(context);
        GCMRegistrar.checkManifest(context);
        regId = GCMRegistrar.getRegistrationId(context);
        if (regId.equals("")) {
            GCMRegistrar.register(context);
            regId = GCMRegistrar.getRegistrationId(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doPushNotifiacationProcess(this);
        setContentView(userEntity.res_layout_pushnotification_loginform);
        ((TextView) findViewById(userEntity.res_id_xtxtvwFacebookDetails))
                .setText("Register with " + userEntity.str_app_name);
        edtName = (EditText) findViewById(userEntity.res_id_xedtxtpushedtName);
        edtLocation = (EditText) findViewById(userEntity.res_id_xedtxtpushedtlocation);
        edtEmail = (EditText) findViewById(userEntity.res_id_xedtxtpushedtEmaiId);
        chkNotify = (CheckBox) findViewById(userEntity.res_id_xchkpushCheckBox);
        findViewById(userEntity.res_id_xbtnpushRegister).setOnClickListener(this);
        findViewById(userEntity.res_id_xbtnpushSkip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Skip needs no input; any other view using this listener is the Register button.
        if (v.getId() == userEntity.res_id_xbtnpushSkip) {
            goNext();
            return;
        }
        // The fields are read on the main thread into finals, so the worker thread below never
        // touches the views.
        final String strName = edtName.getText().toString().trim();
        final String strLocation = edtLocation.getText().toString().trim();
        final String strEmail = edtEmail.getText().toString().trim();
        final boolean bNotify = chkNotify.isChecked();
        // Only the name and the e-mail are required, and they are trimmed first, so spaces alone
        // count as empty; the location may stay blank.
        if (strName.isEmpty() || strEmail.isEmpty()) {
            new Utilities(this).showToast("Please enter your name and e-mail");
            return;
        }
        // The network call runs off the main thread, and goNext is posted back through
        // runOnUiThread so the activity is started and finished on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new ServerUtilities(UserRegistration.this).SendDataToServer(regId, strName, strLocation, strEmail, bNotify);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goNext();
                    }
                });
            }
        }).start();
    }

    private void goNext() {
        // finish removes the form from the back stack, so Back from the next screen does not
        // return here.
        startActivity(new Intent(this, userEntity.NextActivityClass));
        finish();
    }
}
