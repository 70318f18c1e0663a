// Stand-in for Google Analytics (play-services-analytics is not served here): hands out trackers.
// Hits are written to the Android log (tag "GoogleAnalytics"); nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public synchronized Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
