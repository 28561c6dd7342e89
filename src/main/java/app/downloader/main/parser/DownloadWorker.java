package app.downloader.main.parser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;

import app.browser.core.web.view.BrowserView;
import app.browser.core.web.view.BrowserViewListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.twitter.downloader.bean.DownloadItem;
import com.twitter.downloader.constant.EventConstants;
import com.twitter.downloader.constant.JsConstants;
import com.twitter.downloader.utils.EventUtil;
import com.twitter.downloader.webcore.TWebView;

/**
 * Finds the video of a tweet link: loads the link in a TWebView inside the container, injects the
 * page scripts when the page finishes, and takes the video they report to the "phoenix" object.
 */
public class DownloadWorker implements BrowserViewListener {
    public final Activity activity;
    public final ViewGroup container;
    // Made on the first start, dropped by cancel.
    public TWebView webView = null;
    // The tweet link being parsed.
    public String url = null;

    public DownloadWorker(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void start(String url) {
        this.url = url;
        if (webView == null) {
            webView = new TWebView(activity);
            webView.setWebViewListener(this);
            webView.addJavascriptInterface(this, "phoenix");
            container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        webView.loadUrl(url);
    }

    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void cancel() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroyView();
            webView = null;
        }
    }

    /**
     * Makes the DownloadItem of a found video, caches it under the link and posts EVT_CRAWLER_ITEM, all
     * on the main thread (script calls arrive on a background thread).
     */
    public void found(String source, String title, String img) {
        final DownloadItem item = new DownloadItem();
        item.url = url;
        item.source = source;
        item.poster = img;
        setNameAndContent(item, title == null ? "" : title);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadHelper.resultCache.put(item.url, item);
                EventUtil.post(EventConstants.EVT_CRAWLER_ITEM, item);
            }
        });
    }

    /**
     * A tweet page's title reads `Name on X: "text" / X`: the name is before the last " on " ahead
     * of `: "`, the content is between the quotes. Other titles are both name and content.
     */
    public static void setNameAndContent(DownloadItem item, String title) {
        item.name = title;
        item.content = title;
        int colon = title.indexOf(": \"");
        int end = title.lastIndexOf('"');
        if (colon > 0 && end > colon + 2) {
            int on = title.lastIndexOf(" on ", colon);
            item.name = on > 0 ? title.substring(0, on) : title.substring(0, colon);
            item.content = title.substring(colon + 3, end);
        }
    }

    // ---- the "phoenix" object of the injected scripts ----

    @JavascriptInterface
    public void OnVideoFound(String url, String title, String img) {
        found(url, title, img);
    }

    // A JSON array of {title, imageUrl, url, quality}, best quality first: the first one is taken.
    @JavascriptInterface
    public void OnVideoFound(String json) {
        JSONObject video = JSON.parseArray(json).getJSONObject(0);
        found(video.getString("url"), video.getString("title"), video.getString("imageUrl"));
    }

    // Saved autofill logins: the parsing view keeps none.
    @JavascriptInterface
    public String getValue(String key) {
        return null;
    }

    // The parsing view is hidden, so there is nobody to ask whether to save a login.
    @JavascriptInterface
    public void confirmSavePassword(String key, String value) {
    }

    // Ad rules come from long presses, which a hidden view never gets.
    @JavascriptInterface
    public void addAdBlockRule(String host, String rule) {
    }

    @JavascriptInterface
    public void notifyNotFindAd() {
    }

    // ---- BrowserViewListener ----

    @Override
    public void onPageFinished(String url) {
        if (webView != null) {
            webView.evaluateScript(JsConstants.getInjectString(url));
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void onLoadResource(String url) {
    }

    @Override
    public void onPageVisible(String url) {
    }

    @Override
    public void onHistoryUrlChanged(String url) {
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        // The handler must be answered: a page with a bad certificate is not parsed.
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(String url) {
        return null;
    }

    @Override
    public void onReceivedError() {
    }

    @Override
    public void onComputeScroll() {
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onReceivedIcon(Bitmap icon) {
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void onCloseWindow(BrowserView view) {
    }

    @Override
    public void onCreateWindow(BrowserView view, Message resultMsg) {
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, String acceptType, WebChromeClient.FileChooserParams params) {
    }
}
