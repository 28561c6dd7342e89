/*
 * A WebView that fulfils the BrowserView contract: its constructor configures the engine once and
 * installs clients that turn WebView callbacks into calls on one BrowserViewListener, while
 * BrowserView methods expose history, hit testing, cookies, cache and settings. Three flags track
 * a load: pageLoading and pageFinished follow the page start and finish callbacks, and loadFailed
 * is raised by an error and cleared by loadUrl or reload. Headers gathered at construction are
 * attached to loadUrl when any exist. For pages SpiderImageHelper supports, requestFocusNodeHref
 * asks the page script for an image url, stores it in customImageUrl, and getHitResult later uses
 * it to rewrite the hit type.
 */
package com.twitter.downloader.webcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebIconDatabase;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.EditText;

import app.core.util.AppLogger;
import app.browser.core.web.model.HistoryItem;
import app.browser.core.web.model.HitResult;
import app.browser.core.web.view.BrowserView;
import app.browser.core.web.view.BrowserViewListener;
import app.browser.core.web.view.WebResult;
import app.browser.core.web.view.WebResultHandler;
import app.browser.core.web.helper.SpiderImageHelper;

import app.preferences.AppPreferences;

import com.twitter.downloader.utils.CommonUtil;
import com.twitter.downloader.widget.dialog.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class TWebView extends WebView implements BrowserView {

    /**
     * Receives the forwarded events; null before setWebViewListener and after destroyView, and the
     * forwarders check for null before calling it.
     */
    public BrowserViewListener listener = null;
    /**
     * Set true by onPageStarted and not reset anywhere in this class, so isPageLoading relies on
     * pageFinished to end a load.
     */
    public boolean pageLoading = false;
    /**
     * Cleared on page start and set on finish; while it is false, onReceivedError reports errors
     * to the listener.
     */
    public boolean pageFinished = false;
    /**
     * Raised by onReceivedError, cleared by loadUrl and reload, read by hasLoadError.
     */
    public boolean loadFailed = false;
    /**
     * Image url returned by the page script during requestFocusNodeHref; null when the script gave
     * nothing starting with http.
     */
    public String customImageUrl = null;

    /**
     * Headers sent by loadUrl; holds DNT: 1 when the do-not-track preference is on at
     * construction, otherwise it stays empty.
     */
    public final Map<String, String> requestHeaders = new HashMap<String, String>();

    public TWebView(Context context) {
        this(context, null);
    }

    public TWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public TWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOverScrollMode(OVER_SCROLL_NEVER);

        WebSettings settings = this.getSettings();

        // webkit related settings
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Minimum sizes of 1 leave small page fonts effectively unclamped.
        settings.setMinimumFontSize(1);
        settings.setMinimumLogicalFontSize(1);
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        settings.setDisplayZoomControls(false);
        // Wide viewport with overview mode lays pages out at their declared width and starts
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(13);

        // No multiple windows for the pre-install version
        settings.setSupportMultipleWindows(!CommonUtil.isPreInstallVersion());
        settings.setEnableSmoothTransition(true);

        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);

        settings.setAppCacheEnabled(true);
        // App cache and web databases live in private directories from getDir; the app cache is
        // capped at 5 * 1024 * 1024 = 5,242,880 bytes.
        settings.setAppCachePath(this.getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheMaxSize(5 * 1024 * 1024);

        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(this.getContext().getDir("db", Context.MODE_PRIVATE).getPath());

        settings.setDomStorageEnabled(true);

        // Safe browsing settings exist from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }

        // This call is static, so it turns off remote debugging for every WebView in the process,
        // not just this one.
        WebView.setWebContentsDebuggingEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure subresources, such as images, load on https
            // pages while blocking others.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Accept cookies
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        // Accepting cookies is process-wide, while third-party cookies are enabled per view and
        // only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }

        this.setHorizontalScrollBarEnabled(false);

        // The preference is read once here; a later change reaches only views built afterwards.
        if (AppPreferences.isDoNotTrack()) {
            requestHeaders.put("DNT", "1");
        } else {
            requestHeaders.remove("DNT");
        }

        // Downloads are not handled by the view; the request details pass to the listener
        // unchanged.
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (listener != null) {
                    listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }

        });

        this.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // With no listener, false lets WebView load the url itself; otherwise the listener
                // decides whether to take over the navigation.
                return listener != null && listener.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                if (listener != null) {
                    listener.onLoadResource(url);
                }
            }

            @Override
            public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
                super.onFormResubmission(webView, dontResend, resend);
            }

            @Override
            public void onPageCommitVisible(WebView webView, String url) {
                super.onPageCommitVisible(webView, url);
                // Reports the new page as visible once its content is first drawn.
                if (listener != null) {
                    listener.onPageVisible(url);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                super.doUpdateVisitedHistory(webView, url, isReload);

                if (listener != null) {
                    // The copied back-forward list's current item is preferred over the callback
                    // url, which is used when that item or its url is missing.
                    WebBackForwardList list = copyBackForwardList();
                    WebHistoryItem currentHistoryItem = list.getCurrentItem();
                    if (currentHistoryItem != null && currentHistoryItem.getUrl() != null) {
                        listener.onHistoryUrlChanged(currentHistoryItem.getUrl());
                    } else {
                        listener.onHistoryUrlChanged(url);
                    }

                    // On API levels up to 23 the visited-history update also reports the page
                    // visible, supplementing onPageCommitVisible, which the platform added in API
                    // 23.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        if (TWebView.this.listener != null) {
                            TWebView.this.listener.onPageVisible(url);
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // A new load resets the finish flag, so isPageLoading becomes true until
                // onPageFinished.
                pageLoading = true;
                pageFinished = false;

                if (listener != null) {
                    listener.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                pageFinished = true;

                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }

            // The listener decides through the handler whether to proceed past the certificate
            // error.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (listener != null) {
                    listener.onReceivedSslError(handler, error);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The listener may supply a response; a null one falls through to the default,
                // which loads the resource normally.
                WebResourceResponse response = null;
                if (listener != null) {
                    response = listener.shouldInterceptRequest(url);
                }
                if (response == null) {
                    response = super.shouldInterceptRequest(view, url);
                }

                return response;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String errorDescription, String failingUrl) {
                super.onReceivedError(webView, errorCode, errorDescription, failingUrl);
                // An error after onPageFinished still marks loadFailed but does not reach the
                // listener.
                loadFailed = true;

                if (TWebView.this.pageFinished == false) {
                    if (listener != null) {
                        listener.onReceivedError();
                    }
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, final String host, final String realm) {
                String username = null;
                String password = null;

                // Stored credentials are used only when the handler allows reuse and exactly two
                // strings come back for this host and realm.
                boolean reuseHttpAuthUsernamePassword = handler.useHttpAuthUsernamePassword();

                if (reuseHttpAuthUsernamePassword && view != null) {
                    String[] credentials = view.getHttpAuthUsernamePassword(host, realm);
                    if (credentials != null && credentials.length == 2) {
                        username = credentials[0];
                        password = credentials[1];
                    }
                }

                // With both found, authentication proceeds without asking; otherwise a dialog
                // collects them.
                if (username != null && password != null) {
                    handler.proceed(username, password);
                } else {
                    final Context context = getContext();
                    final View dialogView = LayoutInflater.from(context).inflate(R.layout.ah, null);

                    // Any partial stored value prefills its field.
                    if (username != null) {
                        ((EditText) dialogView.findViewById(R.id.cx)).setText(username);
                    }

                    if (password != null) {
                        ((EditText) dialogView.findViewById(R.id.cw)).setText(password);
                    }

                    // The dialog title names the host asking for credentials.
                    String title = String.format(context.getResources().getString(R.string.authentication_dialog_title), host);

                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setNegativeButton(R.string.settings_dialog_cancel, null);
                    builder.setTitle(title);
                    builder.setMessage("");
                    builder.setView(dialogView);

                    final CustomDialog dialog = builder.create();
                    // OK saves the typed pair for this host and realm, where a later challenge can
                    // find it for reuse, then proceeds with it.
                    builder.setPositiveButton(R.string.settings_dialog_ok, new CustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog dialog) {
                            dialog.forceDismiss();
                            final String username = ((EditText) dialogView.findViewById(R.id.cx)).getText().toString();
                            final String password = ((EditText) dialogView.findViewById(R.id.cw)).getText().toString();

                            setHttpAuthUsernamePassword(host, realm, username, password);
                            handler.proceed(username, password);
                        }
                    });
                    // Cancel refuses the challenge so the load does not wait on credentials.
                    builder.setNegativeButton(R.string.settings_dialog_cancel, new CustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog dialog) {
                            dialog.forceDismiss();
                            handler.cancel();
                        }
                    });
                    // Closing the dialog also cancels the challenge through this listener.
                    dialog.setDismissListener(new CustomDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            handler.cancel();
                        }
                    });
                    dialog.show();
                    // Focus starts in the first field so the user can type at once.
                    dialogView.findViewById(R.id.cx).requestFocus();
                }
            }
        });

        // The chrome client is installed last and shares this view for its listener and context.
        this.setWebChromeClient(new ChromeClient(this));
    }

    @Override
    public int computeVerticalScrollExtent() {
        // WebView calls this while computing scrollbars, giving the listener a hook on scroll
        // computation; the framework value is returned unchanged.
        if (listener != null) {
            listener.onComputeScroll();
        }
        return super.computeVerticalScrollExtent();
    }

    public boolean isPageLoading() {
        // True from page start until finish; before any load, and after a finish until the next
        // start, it is false.
        return pageLoading && !pageFinished;
    }

    @Override
    public HistoryItem getHistoryItem(int index) {
        // Reads from a snapshot of the back-forward list; an out-of-range index makes
        // getItemAtIndex return null, and so null is returned.
        WebBackForwardList list = copyBackForwardList();
        WebHistoryItem item = list.getItemAtIndex(index);
        if (item != null) {
            return new HistoryItem(item.getUrl(), item.getTitle(), item.getOriginalUrl(), null);
        }

        return null;
    }

    public void clearSavedFormData(Context context) {
        WebViewDatabase.getInstance(context).clearFormData();
    }

    @SuppressWarnings("deprecation")
    public void clearCredentials(Context context) {
        WebViewDatabase.getInstance(context).clearUsernamePassword();
        WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
    }

    @Override
    public int getHistoryCount() {
        return copyBackForwardList().getSize();
    }

    @Override
    public int getHistoryIndex() {
        return copyBackForwardList().getCurrentIndex();
    }

    @Override
    public HitResult getHitResult() {
        HitTestResult result = null;
        // A failing or empty hit test gives type 0 with no extra instead of an exception.
        try {
            result = getHitTestResult();
        } catch (Exception e) {
            //Ignore it
        }

        if (result == null) {
            return new HitResult(0, null);
        }

        return hitResultFromWebViewType(result.getType(), result.getExtra());
    }

    public Map<String, String> getRequestHeaders() {
        // Returns the live map, so changes made by callers apply to later loadUrl calls.
        return requestHeaders;
    }

    @SuppressWarnings("all")
    @Override
    public WebSettings getSettings() {
        return super.getSettings();
    }

    @Override
    public boolean hasLoadError() {
        return loadFailed;
    }

    @Override
    public void destroyView() {
        // Stops an unfinished load, then detaches the listener, scripts, the named interface,
        // history, clients and parent before destroy; the view cannot be used afterwards.
        if (isPageLoading()) {
            stopLoading();
        }

        this.listener = null;
        this.getSettings().setJavaScriptEnabled(false);
        this.removeJavascriptInterface("phoenix");
        this.clearHistory();
        this.setWebChromeClient(null);
        this.setWebViewClient(null);
        this.setOnLongClickListener(null);
        if (TWebView.this.getParent() != null) {
            ((ViewGroup) TWebView.this.getParent()).removeView(this);
        }

        super.destroy();
    }

    @Override
    public void restoreFromBundle(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    @Override
    public void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21 cookies are removed asynchronously with no completion callback; earlier
        // versions need a CookieSyncManager instance before the old removal call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            CookieSyncManager.createInstance(context);
            cookieManager.removeAllCookie();
        }
    }

    @Override
    public boolean canGoBack() {
        return super.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return super.canGoForward();
    }

    @Override
    public void clearCacheData() {
        // Passing true also deletes the disk cache; icons and web storage for all origins are then
        // cleared.
        super.clearCache(true);

        WebIconDatabase.getInstance().removeAllIcons();
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    public void evaluateScript(String js) {
        // The script result is discarded.
        super.evaluateJavascript(js, null);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void loadUrl(String url) {
        try {
            // The failure flag is reset before the load starts. With headers present, e.g. DNT: 1,
            // they go with the request and the method returns; if that call throws, the exception
            // is logged and the url is loaded again without headers.
            loadFailed = false;

            if (requestHeaders.size() > 0) {
                super.loadUrl(url, requestHeaders);
                return;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        super.loadUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers acts on every WebView in the process, restarting JavaScript timers paused
        // process-wide.
        resumeTimers();
    }

    @Override
    public void reload() {
        super.reload();
        // Clears the failure flag for the fresh load.
        loadFailed = false;
    }

    @Override
    public void requestFocusNodeHref(final Message hrefMsg) {
        // On supported pages the href request waits for the page script, so customImageUrl is
        // updated before the focused node is resolved.
        if (SpiderImageHelper.isSupported(getUrl())) {
            SpiderImageHelper.prepare();
            // Ask the page script for a background image url before resolving the focused node
            evaluateJavascript("if(typeof __phx_get_div_bg_img__!='undefined'){__phx_get_div_bg_img__()}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String url) {
                    try {
                        url = url.substring(1, url.length() - 1);
                        if (url.startsWith("http")) {
                            customImageUrl = url;
                        } else {
                            customImageUrl = null;
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);

                    }

                    // The platform href request runs inside the callback, after customImageUrl is
                    // set.
                    TWebView.super.requestFocusNodeHref(hrefMsg);
                }
            });
        } else {
            super.requestFocusNodeHref(hrefMsg);
        }
    }

    @Override
    public void setNoImage(boolean noImage) {
        WebSettings settings = getSettings();

        // Turns automatic image loading off when noImage is true.
        settings.setLoadsImagesAutomatically(!noImage);
    }

    @Override
    public void setTextZoom(int zoom) {
        getSettings().setTextZoom(zoom);
    }

    @Override
    public void setUserAgent(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }

    @Override
    public void setTransportWebView(BrowserView newWebView, Object transport) {
        if (newWebView != null && transport != null) {
            // transport is the resultMsg that onCreateWindow passed out; its WebViewTransport gets
            // the new view, which must be a WebView as it is cast, and sending the message lets
            // WebView open the window there.
            WebViewTransport webTransport = (WebViewTransport) ((Message) transport).obj;
            webTransport.setWebView((WebView) newWebView);

            ((Message) transport).sendToTarget();
        }
    }

    @Override
    public void setWebViewListener(BrowserViewListener newListener) {
        this.listener = newListener;
    }

    @Override
    public void setWindow(boolean window) {
    }

    /**
     * Maps WebView hit types to HitResult codes 0 to 9 in the order of the cases below; an
     * unlisted type keeps 0.
     */
    private HitResult hitResultFromWebViewType(int type, String extra) {
        int resultType = 0;
        switch (type) {
            case HitTestResult.UNKNOWN_TYPE:
                resultType = 0;
                break;
            case HitTestResult.ANCHOR_TYPE:
                resultType = 1;
                break;
            case HitTestResult.PHONE_TYPE:
                resultType = 2;
                break;
            case HitTestResult.GEO_TYPE:
                resultType = 3;
                break;
            case HitTestResult.EMAIL_TYPE:
                resultType = 4;
                break;
            case HitTestResult.IMAGE_TYPE:
                resultType = 5;
                break;
            case HitTestResult.IMAGE_ANCHOR_TYPE:
                resultType = 6;
                break;
            case HitTestResult.SRC_ANCHOR_TYPE:
                resultType = 7;
                break;
            case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                resultType = 8;
                break;
            case HitTestResult.EDIT_TEXT_TYPE:
                resultType = 9;
                break;
        }

        HitResult result = new HitResult(resultType, extra);

        try {
            // Only for a valid url SpiderImageHelper supports, and only when the page script
            // supplied an image url, the result is rewritten with that url as its extra:
            // SRC_ANCHOR_TYPE's code 7 becomes 8, the code for SRC_IMAGE_ANCHOR_TYPE, and
            // UNKNOWN_TYPE's 0 becomes 5, the code for IMAGE_TYPE.
            if (URLUtil.isValidUrl(getUrl()) && SpiderImageHelper.isSupported(getUrl())) {
                AppLogger.log("custom web image url=" + customImageUrl);

                // Replace the hit result with the image url found by the page script
                if (customImageUrl != null) {
                    if (resultType == 7) {
                        AppLogger.log("get spider image, reset the hit result");
                        result = new HitResult(8, customImageUrl);
                    } else if (resultType == 0) {
                        AppLogger.log("get spider image, reset the hit result");
                        result = new HitResult(5, customImageUrl);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return result;
    }

    /**
     * Marks the result's owner as handled in MixedWebView; a non-null result must be a
     * MixedWebView.ResultImpl, since it is cast.
     */
    public static class ResultHandler implements WebResultHandler {
        @Override
        public void handle(Context context, WebResult result) {
            if (result != null) {
                MixedWebView.setHandled(((MixedWebView.ResultImpl) result).owner, true);
            }
        }
    }
}
