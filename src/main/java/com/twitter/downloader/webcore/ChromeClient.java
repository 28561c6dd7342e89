/*
 * Relays page events from WebView (progress, icon, title, full-screen custom views, window open
 * and close, file choosing) to the owning TWebView's listener; nothing is forwarded while no
 * listener is set. A geolocation prompt becomes a runtime permission request, and the
 * GeoPermissionListener built here answers WebView's callback, showing an allow dialog when
 * permission is granted. The public dialog field holds that open dialog; either dialog button
 * resets it to null, and a request arriving while it is set is refused. Console output is logged,
 * and leave-page prompts are confirmed without asking.
 */
package com.twitter.downloader.webcore;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.core.util.AppUtils;
import app.core.util.AppLogger;

import com.twitter.downloader.utils.PermissionUtil;
import com.twitter.downloader.widget.dialog.CustomDialog;

public class ChromeClient extends WebChromeClient {
    /**
     * The view whose listener receives the forwarded events and whose context hosts the permission
     * request and the location dialog.
     */
    public final TWebView webView;
    //For GPS not alert twice issue.
    public CustomDialog dialog = null;

    public ChromeClient(TWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        if (webView.listener != null) {
            webView.listener.onProgressChanged(progress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        if (webView.listener != null) {
            webView.listener.onReceivedIcon(icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webView.listener != null) {
            webView.listener.onReceivedTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        if (webView.listener != null) {
            webView.listener.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        if (webView.listener != null) {
            webView.listener.onHideCustomView();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        AppLogger.log("console msg=" + cm.message());

        return super.onConsoleMessage(cm);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
        AppLogger.log("console msg=" + message);
    }

    @Override
    public void onCloseWindow(WebView webView) {
        super.onCloseWindow(webView);
        if (this.webView.listener != null) {
            this.webView.listener.onCloseWindow(this.webView);
        }
    }

    /**
     * Returning true tells WebView a new window is being created; resultMsg goes to the listener,
     * and TWebView.setTransportWebView is the method that fills its WebViewTransport with the new
     * view and sends it.
     */
    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (this.webView.listener != null) {
            this.webView.listener.onCreateWindow(this.webView, resultMsg);
        }

        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Fine location is requested at runtime; on denial the listener refuses the origin and
        // retains that choice, on grant it shows the allow dialog.
        final String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // The view's context must be an Activity, since it is cast here for the permission
        // request.
        Activity activity = (Activity) webView.getContext();
        GeoPermissionListener listener = new GeoPermissionListener(this, origin, callback);

        PermissionUtil.requestPermission(activity, perms, listener);
    }

    // Android 5.0+ Version
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String type = "*/*";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (!AppUtils.isEmpty(acceptTypes)) {
                type = acceptTypes[0];
            }
        }

        if (this.webView.listener != null) {
            this.webView.listener.onShowFileChooser(filePathCallback, type, fileChooserParams);
        }

        return true;
    }

    /**
     * The page's leave prompt is confirmed at once, so navigation proceeds without asking;
     * returning true tells WebView no dialog of its own is needed.
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }
}
