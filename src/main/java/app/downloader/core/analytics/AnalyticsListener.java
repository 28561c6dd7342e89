/*
 * Sink for analytics calls: push state, ad blocks by host, push receipt and opening, and named
 * events.
 */
package app.downloader.core.analytics;

import java.util.Map;

/**
 * Receives the app's analytics events.
 */
public interface AnalyticsListener {
    void logPushStatus(boolean on);

    void logAdBlock(String hostname);

    void logPushReceived(String url);

    void logPushOpened(String url);

    void logEvent(String event, Map<String, String> params);
}
