package app.browser.core.web.view;

import android.content.Context;
import android.os.Bundle;

import app.browser.core.web.model.HistoryItem;
import app.browser.core.web.model.HitResult;

/**
 * A browser tab's web view: the calls a browser makes on it beyond those of android.webkit.WebView.
 */
public interface BrowserView {
    HistoryItem getHistoryItem(int index);

    int getHistoryCount();

    int getHistoryIndex();

    HitResult getHitResult();

    boolean hasLoadError();

    // Stops, detaches and destroys the view; nothing may be called on it afterwards.
    void destroyView();

    void restoreFromBundle(Bundle savedInstanceState);

    void clearCookies(Context context);

    void clearCacheData();

    void evaluateScript(String js);

    void setNoImage(boolean noImage);

    void setTextZoom(int zoom);

    void setUserAgent(String userAgent);

    // Hands newWebView to the window request transport (the Message of onCreateWindow).
    void setTransportWebView(BrowserView newWebView, Object transport);

    void setWebViewListener(BrowserViewListener listener);

    void setWindow(boolean window);
}
