// Stand-in for Google Analytics v3's Tracker, which no registry serves: it sends nothing.
package com.google.analytics.tracking.android;

public class Tracker {
    final String strTrackingId;

    Tracker(String trackingId) {
        strTrackingId = trackingId;
    }
}
