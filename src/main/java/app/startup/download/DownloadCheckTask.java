/*
 * Shows the video check dialog for a download item in DownloadFragment. It does nothing while an
 * earlier CheckVideoDialog is still showing or once the activity is gone. Otherwise it replaces
 * fragment.checkVideoDialog, fills it in a later main-thread message, and opens the download guide
 * only the first time.
 */
package app.startup.download;

import android.view.View;

import app.core.util.ActivityUtils;
import app.core.util.AppUtils;

import com.sysazo.utils.SPUtils;
import com.twitter.downloader.AppApplication;
import com.twitter.downloader.activity.ins.DownloadFragment;
import com.twitter.downloader.analyze.AnalyticsUtil;
import com.twitter.downloader.bean.DownloadItem;
import com.twitter.downloader.widget.dialog.CheckVideoDialog;

public class DownloadCheckTask implements Runnable {
    public final DownloadFragment fragment;
    public final DownloadItem item;

    public DownloadCheckTask(DownloadFragment fragment, DownloadItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        // Prevents stacking a second dialog; a null dialog or null dialog window short-circuits to
        // the normal path.
        if (fragment.checkVideoDialog != null && fragment.checkVideoDialog.getDialog() != null && fragment.checkVideoDialog.getDialog().isShowing()) {
            return;
        }
        if (ActivityUtils.isAlive(fragment.getActivity())) {
            fragment.btn_download.setVisibility(View.VISIBLE);
            AnalyticsUtil.logEvent("download_check_success");
            fragment.checkVideoDialog = new CheckVideoDialog();
            fragment.checkVideoDialog.show(fragment.getChildFragmentManager(), "CheckVideoDialog");
            fragment.checkVideoDialog.setDownloadTaskView(fragment.download_task_view);
            // The dialog is filled in a message posted after show(). The URL is read from the text
            // field at that moment, and the null check skips the update if the field was cleared
            // meanwhile.
            AppApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.checkVideoDialog != null) {
                        item.url = fragment.et_facebook_url.getText().toString();
                        fragment.checkVideoDialog.updateVideo(item);
                        fragment.cancelTimeout();
                        AppUtils.clearClipboard();
                    }
                }
            });
            fragment.ll_download_guide.setVisibility(View.GONE);
            // The preference defaults to true and is set false before the guide opens, so the
            // guide shows once.
            if (SPUtils.getBoolean("download_guide", true)) {
                SPUtils.put("download_guide", false);
                fragment.showDownloadGuide();
            }
        }
    }
}
