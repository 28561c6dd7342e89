/*
 * Permission callback for a download. On grant it passes the fragment and the URL captured at
 * construction to DownloadFragment.startDownload. On denial it only shows a toast and nothing is
 * downloaded.
 */
package app.startup.download;

import com.twitter.downloader.utils.PermissionUtil;

import com.twitter.downloader.activity.ins.DownloadFragment;
import com.twitter.downloader.widget.XToast;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class DownloadPermissionListener implements PermissionUtil.PermissionListener {

    public final String url;
    public final DownloadFragment fragment;

    public DownloadPermissionListener(DownloadFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onDenied() {
        XToast.showToast(R.string.permission_request_ask_tip);
    }

    @Override
    public void onGranted() {
        DownloadFragment.startDownload(fragment, url);
    }
}
