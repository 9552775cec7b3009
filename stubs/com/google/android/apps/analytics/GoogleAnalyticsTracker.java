/*
 * Stand-in for com.google.android.apps.analytics.GoogleAnalyticsTracker of the old Google
 * Analytics for Android SDK (libGoogleAnalytics), which no registry serves. Only what this
 * project calls. It sends nothing; it only logs what it is given.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

    private static final String TAG = "GoogleAnalyticsTracker";

    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    private GoogleAnalyticsTracker() {
    }

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void startNewSession(String accountId, int dispatchPeriod, Context ctx) {
        Log.d(TAG, "startNewSession " + accountId);
    }

    public void trackPageView(String pageUrl) {
        Log.d(TAG, "trackPageView " + pageUrl);
    }

    public boolean setCustomVar(int index, String name, String value, int scope) {
        Log.d(TAG, "setCustomVar " + index + " " + name + "=" + value + " scope " + scope);
        return true;
    }

    public void trackEvent(String category, String action, String label, int value) {
        Log.d(TAG, "trackEvent " + category + "/" + action + "/" + label + " " + value);
    }

    public void stopSession() {
        Log.d(TAG, "stopSession");
    }
}
