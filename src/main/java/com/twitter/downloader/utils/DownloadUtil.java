package com.twitter.downloader.utils;

import android.app.Activity;
import android.content.Context;

import app.core.download.DownloadObserver;
import app.core.download.MediaScanner;

import com.sysazo.downloader.DownloadBean;
import com.twitter.downloader.widget.XToast;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class DownloadUtil {

    /** Queues a download of source into the save path; extraJson is kept on the record. */
    public static void startSimpleRequest(Context context, String source, String extraJson) {
        MediaScanner.getInstance().enqueue(source, extraJson);
    }

    /** A listener that tells the user when a download ends, done or failed. */
    public static DownloadObserver getGlobalDownloadListener(Activity activity) {
        return new DownloadObserver() {
            @Override
            public void onDownloadStatusChanged(DownloadBean bean) {
                super.onDownloadStatusChanged(bean);
                if (bean.isDeleted()) {
                    return;
                }
                if (bean.getStatus() == 200) {
                    XToast.showToast(R.string.download_success);
                } else if (bean.getStatus() == 400) {
                    XToast.showToast(R.string.download_error);
                }
            }
        };
    }
}
