package com.twitter.downloader.webcore;

import android.content.Context;

import app.browser.core.web.view.WebResult;

/**
 * A TWebView that remembers whether its result has been handled (TWebView.ResultHandler marks it).
 */
public class MixedWebView extends TWebView {
    public boolean handled = false;

    public MixedWebView(Context context) {
        super(context);
    }

    public static void setHandled(MixedWebView view, boolean handled) {
        view.handled = handled;
    }

    /**
     * A result produced by owner.
     */
    public static class ResultImpl implements WebResult {
        public final MixedWebView owner;

        public ResultImpl(MixedWebView owner) {
            this.owner = owner;
        }
    }
}
