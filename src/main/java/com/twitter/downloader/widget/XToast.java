/*
 * Shows a short toast from a string resource or plain text using the application context from
 * AppHolder, so no activity is required.
 */
package com.twitter.downloader.widget;

import android.widget.Toast;

import shared.core.AppHolder;

/** Short toasts on the application context. */
public class XToast {

    public static void showToast(int resId) {
        Toast.makeText(AppHolder.getInstance().appContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        Toast.makeText(AppHolder.getInstance().appContext, text, Toast.LENGTH_SHORT).show();
    }
}
