package com.brabelor.pushnotification.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the registration id that a push registration broadcast carries.
 */
public class GCMReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("registration_id")) {
            UserRegistration.regId = intent.getStringExtra("registration_id");
        }
    }
}
