/*
 * Immutable value for one back/forward history entry: the constructor sets all four fields and
 * they never change afterwards.
 */
package app.browser.core.web.model;

import android.graphics.Bitmap;

/**
 * One entry of a web view's back/forward history.
 */
public class HistoryItem {
    public final String url;
    public final String title;
    public final String originalUrl;
    public final Bitmap favicon;

    public HistoryItem(String url, String title, String originalUrl, Bitmap favicon) {
        this.url = url;
        this.title = title;
        this.originalUrl = originalUrl;
        this.favicon = favicon;
    }
}
