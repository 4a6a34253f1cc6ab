/*
 * Keeps one analytics tracker for the whole process, built lazily from the tracking id string
 * resource, so every screen reports through the same instance.
 */
package com.brarito.free.odiyadictionary;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application class. It holds the one analytics tracker that the screens share.
 */
public class MyApplication extends Application {

    private Tracker mTracker;

    /**
     * Gets the default tracker, made on first use.
     */
    synchronized public Tracker getDefaultTracker() {
        // The method is synchronized so two first calls cannot build two trackers.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
