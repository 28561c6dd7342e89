package app.browser.core.web.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;

/**
 * Receives the client, chrome and download callbacks of one BrowserView.
 */
public interface BrowserViewListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    // true: the listener handles the url and the view does not load it.
    boolean shouldOverrideUrlLoading(String url);

    void onLoadResource(String url);

    void onPageVisible(String url);

    void onHistoryUrlChanged(String url);

    void onPageStarted(String url);

    void onPageFinished(String url);

    // Must call proceed or cancel on the handler.
    void onReceivedSslError(SslErrorHandler handler, SslError error);

    // null: the view loads the request itself.
    WebResourceResponse shouldInterceptRequest(String url);

    void onReceivedError();

    void onComputeScroll();

    void onProgressChanged(int progress);

    void onReceivedIcon(Bitmap icon);

    void onReceivedTitle(String title);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void onCloseWindow(BrowserView view);

    // resultMsg is the transport for BrowserView.setTransportWebView.
    void onCreateWindow(BrowserView view, Message resultMsg);

    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, String acceptType, WebChromeClient.FileChooserParams params);
}
