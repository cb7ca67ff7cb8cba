// Stand-in for Google Cloud Messaging's GCMRegistrar (push registration), which no registry serves.
// It registers with no push service: register() makes a random id and keeps it in the preferences.
package com.google.android.gcm;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.UUID;

public final class GCMRegistrar {
    static final String PROPERTY_REG_ID = "gcm.stand-in.regId";

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PROPERTY_REG_ID, "");
    }

    public static void register(Context context, String... senderIds) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PROPERTY_REG_ID, UUID.randomUUID().toString()).commit();
    }

    public static void onDestroy(Context context) {
    }
}
