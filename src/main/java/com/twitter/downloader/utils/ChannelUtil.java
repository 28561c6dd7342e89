package com.twitter.downloader.utils;

import android.app.Activity;

import com.plus.adx.MarketView;
import com.sysazo.utils.SPUtils;

public class ChannelUtil {

    /**
     * Opens this app's store page (the web page when no store app is there) and records that the
     * user was sent to rate it.
     */
    public static void rateUs(Activity activity) {
        MarketView.openStore(activity, activity.getPackageName());
        SPUtils.put("has_5_star", true);
    }
}
