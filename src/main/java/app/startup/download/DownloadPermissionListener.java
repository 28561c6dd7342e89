package app.startup.download;

import app.core.permission.callback.PermissionCallback;
import app.core.util.ToastUtils;

import com.twitter.downloader.activity.ins.DownloadFragment;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/**
 * Starts the download for the stored URL once permission is granted.
 */
public class DownloadPermissionListener implements PermissionCallback {

    public final String url;
    public final DownloadFragment fragment;

    public DownloadPermissionListener(DownloadFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onDenied() {
        // On denial only a hint is shown; the download is not started or retried.
        ToastUtils.show(R.string.permission_request_ask_tip);
    }

    @Override
    public void onGranted() {
        DownloadFragment.startDownload(fragment, url);
    }
}
