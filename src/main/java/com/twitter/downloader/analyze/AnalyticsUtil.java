package com.twitter.downloader.analyze;

import android.content.Context;

import app.analytics.FirebaseAnalyticsLogger;
import app.downloader.core.analytics.AnalyticsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the app's events to the analytics listener; nothing is sent until init sets one.
 */
public class AnalyticsUtil {
    public static AnalyticsListener listener;

    public static void init(Context context) {
        listener = new FirebaseAnalyticsLogger();
    }

    public static void logEvent(String event) {
        logEventMap(event, null);
    }

    /** The value goes under the key "action". */
    public static void logEvent(String event, String action) {
        logEvent(event, "action", action);
    }

    public static void logEvent(String event, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        logEventMap(event, params);
    }

    public static void logEventMap(String event, Map<String, String> params) {
        if (listener != null) {
            listener.logEvent(event, params);
        }
    }
}
