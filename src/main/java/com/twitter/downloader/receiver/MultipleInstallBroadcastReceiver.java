/*
 * Receives a broadcast carrying a "referrer" extra and records it as the Firebase Analytics user
 * property "source", using the application context rather than the receiver's. A null intent is
 * ignored, and any failure is logged instead of thrown.
 */
package com.twitter.downloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.util.AppLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.twitter.downloader.AppApplication;

public class MultipleInstallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                String referrer = intent.getStringExtra("referrer");
                FirebaseAnalytics.getInstance(AppApplication.getAppContext()).setUserProperty("source", referrer);
                AppLogger.log("referrer====" + referrer);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
}
