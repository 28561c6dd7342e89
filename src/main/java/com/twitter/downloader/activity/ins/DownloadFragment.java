/*
 * Lets the user paste or receive a link, checks it, and turns it into a download item shown in a
 * DownloadTaskView. The download button asks for storage permission through a
 * DownloadPermissionListener. For a valid, unsaved link, download then posts a cached item or
 * starts a DownloadWorker held by downloadHelper. The item returns through onEvent as
 * EVT_CRAWLER_ITEM, which posts a DownloadCheckTask on the shared main handler. A hidden
 * btn_download serves as the busy flag for isBusy and the 20 s timeout. onDestroy cancels the
 * workers, clears the shared result cache and removes the timeout.
 */
package com.twitter.downloader.activity.ins;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.os.HandlerCompat;

import app.common.base.tools.kit.clipboard.ClipboardHelper;
import com.twitter.downloader.utils.PermissionUtil;
import app.preferences.RemoteConfigManager;
import app.downloader.main.link.UrlValidator;
import app.downloader.main.parser.DownloadHelper;
import app.downloader.main.parser.DownloadWorker;
import app.startup.download.DownloadCheckTask;
import app.startup.download.DownloadPermissionListener;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sysazo.utils.SPUtils;
import com.twitter.downloader.AppApplication;
import com.twitter.downloader.activity.HomeActivity;
import com.twitter.downloader.activity.ins.myfile.MyFileListFragment;
import com.twitter.downloader.activity.ins.view.DownloadTaskView;
import com.twitter.downloader.analyze.AnalyticsUtil;
import com.twitter.downloader.base.BaseFragment;
import com.twitter.downloader.bean.DownloadItem;
import com.twitter.downloader.bean.EventInfo;
import com.twitter.downloader.constant.EventConstants;
import com.twitter.downloader.utils.EventUtil;
import com.twitter.downloader.widget.XToast;
import com.twitter.downloader.widget.dialog.CheckVideoDialog;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/**
 * 下载和网页解析
 */
public class DownloadFragment extends BaseFragment {

    @Bind(R.id.ll_download_button)
    public LinearLayout ll_download_button;
    @Bind(R.id.btn_download)
    public Button btn_download;

    @Bind(R.id.ll_download)
    public LinearLayout ll_download;
    @Bind(R.id.spin_kit)
    public SpinKitView spin_kit;
    @Bind(R.id.et_facebook_url)
    public EditText et_facebook_url;
    @Bind(R.id.download_task_view)
    public DownloadTaskView download_task_view;
    @Bind(R.id.ll_download_guide)
    public LinearLayout ll_download_guide;
    @Bind(R.id.fl_ad_container)
    public FrameLayout fl_ad_container;


    @Bind(R.id.fl_web_container)
    public LinearLayout fl_web_container;
    /**
     * Created on the first valid link with the activity and fl_web_container, then reused by later
     * calls.
     */
    public DownloadHelper downloadHelper = null;
    public CheckVideoDialog checkVideoDialog = null;


    /**
     * Static entry into download for code that holds the fragment; it runs the same checks as a
     * direct call.
     */
    public static void startDownload(DownloadFragment fragment, String url) {
        fragment.download(url);
    }

    /**
     * Only the timeout runnable below sets this, and nothing in this class clears it.
     */
    public boolean timedOut;

    /**
     * Checks run in order: empty input, already saved, then link validity. Hiding btn_download
     * marks a check as running, which isBusy and the timeout both read.
     */
    public final void download(String url) {
        if (TextUtils.isEmpty(url)) {
            XToast.showToast(R.string.input_cannot_null);
            return;
        }
        if (isDownloaded(url)) {
            XToast.showToast(R.string.has_downloaded);
            et_facebook_url.setText("");
            return;
        }
        if (UrlValidator.isValid(url)) {
            btn_download.setVisibility(View.GONE);
            ll_download.setEnabled(false);
            AnalyticsUtil.logEvent("download_checking");
            if (downloadHelper == null) {
                downloadHelper = new DownloadHelper(getActivity(), fl_web_container);
            }
            // Flips between 0 and 1 on each call (any value other than 0 becomes 0), so
            // back-to-back checks use different workers.
            downloadHelper.key = downloadHelper.key == 0 ? 1 : 0;
            //如果存在，则直接拿之前拼好的地址
            if (DownloadHelper.resultCache.containsKey(url)) {
                // A cached item goes through the same event as a fresh result, and no worker
                // is started.
                DownloadItem item = DownloadHelper.resultCache.get(url);
                EventUtil.post(EventConstants.EVT_CRAWLER_ITEM, item);
            } else {
                DownloadWorker downloadWorker;
                // A worker is created once per key and reused after that, so the map as filled
                // here holds at most two workers, under 0 and 1.
                if (!downloadHelper.workers.containsKey(downloadHelper.key)) {
                    downloadWorker = new DownloadWorker(downloadHelper.activity,downloadHelper.container);
                    downloadHelper.workers.put(downloadHelper.key, downloadWorker);
                } else {
                    downloadWorker = downloadHelper.workers.get(downloadHelper.key);
                }
                downloadWorker.start(url);
            }
            // 20 s timeout, posted with this fragment as its token so cancelTimeout removes only it
            HandlerCompat.postDelayed(AppApplication.mainHandler, new Runnable() {
                @Override
                public void run() {
                    // The timeout acts if the button is still bound and hidden after 20000 ms,
                    // also while the user is on another screen or app. It then sets timedOut,
                    // restores the button and clears the clipboard.
                    if (btn_download != null) {
                        if (btn_download.getVisibility() == View.GONE) {
                            timedOut = true;
                            btn_download.setVisibility(View.VISIBLE);
                            XToast.showToast(R.string.link_network_error);
                            cancelTimeout();
                            ClipboardHelper.clear();
                        }
                    }
                }
            }, this, 20000L);

        } else {
            XToast.showToast(R.string.link_check_message);
        }
    }

    public String extractUrl(String fullText) {
        String url = "";
        try {

            int index = fullText.indexOf("https://");
            url = fullText.substring(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Rejects text while a check or download is running, then requires an extractable, valid link
     * that isn't saved yet.
     */
    public boolean isDownloadable(String fullText) {
        if (isBusy()) {
            return false;
        }
        String url = extractUrl(fullText);
        boolean isValid = TextUtils.isEmpty(url) ? false : UrlValidator.isValid(url);
        if (isValid) {
            isValid = !isDownloaded(url);
        }
        return isValid;
    }

    /**
     * Removes the pending timeouts of this fragment from the shared main handler; work that other
     * code posted there stays.
     */
    public void cancelTimeout() {
        AppApplication.mainHandler.removeCallbacksAndMessages(this);
    }

    /**
     *
     * @return true while a link is being checked or a download is still running.
     */
    public boolean isBusy() {
        // A hidden download button means a link check is pending, whatever the task view shows.
        if (btn_download != null && btn_download.getVisibility() == View.GONE) {
            return true;
        }
        // Before binding or after unbind there is no task view, so the fragment counts as idle.
        if (download_task_view == null) {
            return false;
        }
        return download_task_view.isInProgress();
    }


    @Override
    public void onEvent(final EventInfo event) {
        int eventId = event.getId();
        switch (eventId) {
            case EventConstants.EVT_CRAWLER_ITEM:
                DownloadItem item = (DownloadItem) event.getObj();
                // The check task gets both the fragment and the item; posting it queues the work
                // behind the current message instead of running it inside the event handler.
                AppApplication.mainHandler.post(new DownloadCheckTask(this,item));
                // Every worker is resumed, not only the one that produced the item.
                for (DownloadWorker w : downloadHelper.workers.values()) {
                    w.resume();
                }
                break;
            case EventConstants.EVT_DOWNLOAD_SUCCESS:
                // Posted by DownloadTaskView when a download completes. Clearing the input
                // and clipboard keeps the paste button from refilling the same link.
                XToast.showToast(R.string.download_success);
                et_facebook_url.setText("");
                // Each successful download also posts EVT_RATE_STAR.
                EventUtil.post(EventConstants.EVT_RATE_STAR);
                ClipboardHelper.clear();
                AnalyticsUtil.logEvent("download_success");
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logged only when the page becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            AnalyticsUtil.logEvent("download_pv");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (download_task_view != null) {
            // The task view registered its listener with the MediaScanner singleton in its
            // constructor, so that listener is removed here.
            download_task_view.unregister();
        }
        if (downloadHelper != null) {
            for (DownloadWorker w : downloadHelper.workers.values()) {
                w.cancel();
            }
            // resultCache is static, so clearing it drops the items cached for every
            // DownloadFragment, not just this one.
            DownloadHelper.resultCache.clear();
        }
        // Removing the pending timeout keeps its runnable from running for this fragment after
        // destruction.
        cancelTimeout();
    }

    @Override
    public void initView(View root) {
        showDownloadGuide();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    public final void showDownloadGuide() {
        // The guide shows when the download_guide preference is true or has never been set.
        if (SPUtils.getBoolean("download_guide", true)) {
            ll_download_guide.setVisibility(View.VISIBLE);
        } else {
            ll_download_guide.setVisibility(View.GONE);
            RemoteConfigManager.getInstance().getRemoteBoolean("home_ad_switch");
        }
    }

    @OnClick({R.id.btn_paste, R.id.btn_download})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_paste:
                // Paste fills the field only when the field is empty and the clipboard has text,
                // and it keeps just the extracted link.
                if (TextUtils.isEmpty(et_facebook_url.getText().toString()) && !TextUtils.isEmpty(ClipboardHelper.getText())) {
                    et_facebook_url.setText(extractUrl(ClipboardHelper.getText()));
                }

                break;
            case R.id.btn_download:
                final String url = et_facebook_url.getText().toString();
                // The link is read at click time and handed with this fragment to
                // DownloadPermissionListener, so later edits to the field don't change it.
                PermissionUtil.requestPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new DownloadPermissionListener(this, url));
                break;
        }
    }

    public void setUrlAndDownload(String url) {
        url = extractUrl(url);
        // If the views aren't bound, the link is dropped and no permission is requested.
        if (et_facebook_url != null) {
            et_facebook_url.setText(url);
            PermissionUtil.requestPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new DownloadPermissionListener(this, url));
        }
    }

    public boolean isDownloaded(String downloadUrl) {
        try {
            // Any failure here, such as a host activity that isn't a HomeActivity or a missing
            // files fragment, is caught and yields false, so the link is treated as not yet saved.
            HomeActivity activity = (HomeActivity) getActivity();
            MyFileListFragment myFileFragment = activity.getMyFileFragment();
            return myFileFragment.containsUrl(downloadUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
