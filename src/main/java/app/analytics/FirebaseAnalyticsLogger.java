/*
 * Forwards the app's analytics callbacks to Firebase Analytics. Each call becomes one named event
 * whose parameters go into an Android Bundle as strings. Every method looks up the
 * FirebaseAnalytics instance from the application context when it is called, so nothing is cached
 * and the methods can be called in any order.
 */
package app.analytics;

import android.os.Bundle;

import app.downloader.core.analytics.AnalyticsListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.twitter.downloader.AppApplication;

import java.util.Map;

public class FirebaseAnalyticsLogger implements AnalyticsListener {
    @Override
    public void logPushStatus(boolean on) {
        Bundle bundle = new Bundle();
        // The status is sent as the text "ON" or "OFF" rather than as a boolean parameter.
        bundle.putString("push_status", on ? "ON" : "OFF");
        FirebaseAnalytics.getInstance(AppApplication.getAppContext()).logEvent("change_push_status", bundle);
    }

    @Override
    public void logAdBlock(String hostname) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_block_hostname", hostname);
        FirebaseAnalytics.getInstance(AppApplication.getAppContext()).logEvent("ad_block", bundle);
    }

    @Override
    public void logPushReceived(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("push_url", url);
        FirebaseAnalytics.getInstance(AppApplication.getAppContext()).logEvent("push_message_received_v2", bundle);
    }

    @Override
    public void logPushOpened(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("push_url", url);
        FirebaseAnalytics.getInstance(AppApplication.getAppContext()).logEvent("open_received_push_message_v2", bundle);
    }

    @Override
    public void logEvent(String event, Map<String, String> params) {
        // A null or empty map sends the event with a null bundle instead of an empty Bundle.
        if (params == null || params.size() == 0) {
            FirebaseAnalytics.getInstance(AppApplication.getAppContext()).logEvent(event, null);
            return;
        }
        Bundle bundle = new Bundle();
        // Each map entry becomes one string parameter, and a Map cannot hold the same key twice.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        FirebaseAnalytics.getInstance(AppApplication.getAppContext()).logEvent(event, bundle);
    }
}
