package com.twitter.downloader.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.sysazo.utils.SPUtils;

public class ChannelUtil {

    /**
     * Opens this app's store page (the web page when no store app is there) and records that the
     * user was sent to rate it.
     */
    public static void rateUs(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        SPUtils.put("has_5_star", true);
    }
}
