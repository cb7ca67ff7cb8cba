/*
 * Sends screens and events through one shared EasyTracker. getInstance creates the helper on first
 * use from the application context, and every later call returns that same helper whatever context
 * it is given.
 */
package com.brabelor.musiclib.helper;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Sends screens and events to Google Analytics.
 */
public class AnalyticsHelper {
    private static AnalyticsHelper analyticsHelper;
    private EasyTracker easyTracker;

    private AnalyticsHelper(Context context) {
        easyTracker = EasyTracker.getInstance(context);
    }

    /**
     * Keeping the application context rather than the caller's means the static helper does not
     * hold an activity.
     */
    public static AnalyticsHelper getInstance(Context context) {
        if (analyticsHelper == null) {
            analyticsHelper = new AnalyticsHelper(context.getApplicationContext());
        }
        return analyticsHelper;
    }

    public void TrackEvent(String category, String action, String label, Long value) {
        easyTracker.send(MapBuilder.createEvent(category, action, label, value).build());
    }

    public void TrackScreen(String strScreenName) {
        // An app view hit with the "&cd" field carrying the screen name.
        easyTracker.send(MapBuilder.createAppView().set("&cd", strScreenName).build());
    }
}
