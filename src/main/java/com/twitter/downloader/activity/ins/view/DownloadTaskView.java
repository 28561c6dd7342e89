/*
 * Shows one download task (poster, avatar, name, text, progress bar and status label) and opens
 * the finished file on click. The constructor inflates the layout and registers downloadListener
 * with the MediaScanner singleton. That listener feeds progress into updateProgress and status
 * changes into the completion and hiding paths, and unregister must be called to detach it.
 * bindItem fills the view for a new item and can send the item as a JSON request. The status
 * label's visibility marks the task as done, which isInProgress reads, and the view's tag holds
 * the finished DownloadBean that onClick opens.
 */
package com.twitter.downloader.activity.ins.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.download.DownloadObserver;
import app.core.download.MediaOpener;
import app.core.download.MediaScanner;

import app.core.util.AppLogger;

import com.alibaba.fastjson.JSON;
import com.sysazo.downloader.DownloadBean;
import com.sysazo.downloader.DownloadQuery;
import com.twitter.downloader.analyze.AnalyticsUtil;
import com.twitter.downloader.bean.DownloadItem;
import com.twitter.downloader.constant.EventConstants;
import com.twitter.downloader.utils.DownloadUtil;
import com.twitter.downloader.utils.EventUtil;
import com.twitter.downloader.utils.ImageUtil;
import com.twitter.downloader.widget.EffectiveShapeView;
import com.twitter.downloader.widget.RoundImageView;

import java.util.List;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class DownloadTaskView extends FrameLayout implements View.OnClickListener {
    public RoundImageView posterView;
    public EffectiveShapeView avatarView;
    public TextView nameView;
    public TextView contentView;
    public ProgressBar progressBar;
    public TextView statusView;

    public DownloadTaskView(Context context) {
        this(context, null);
    }

    public DownloadTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_download_task, this);
        posterView = findViewById(R.id.iv_poster);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        contentView = findViewById(R.id.tv_content);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.tv_status);
        setOnClickListener(this);
        // Registering in the constructor means every instance listens from creation until
        // unregister is called.
        register();
    }

    /**
     * Shows the view at 10 percent with the status label hidden, so isInProgress turns true until
     * completion or a hide. A null item leaves the view as it was.
     */
    public void bindItem(DownloadItem item, boolean sendRequest) {
        if (item == null) {
            return;
        }
        setVisibility(VISIBLE);
        setClickable(false);
        progressBar.setProgress(10);
        statusView.setVisibility(GONE);

        setClickable(false);
        nameView.setText(item.name);
        contentView.setText(item.content);
        ImageUtil.loadUrl(avatarView, item.avatar);
        ImageUtil.loadUrl(posterView, item.poster, R.color.gallery_text_color);
        // With sendRequest, the old tag is cleared so a click can't open the previous file, and
        // the whole item is sent as JSON to item.source. updateProgress passes false to redraw
        // without sending a new request.
        if (sendRequest) {
            setTag(null);
            String body = JSON.toJSONString(item);
            DownloadUtil.startSimpleRequest(getContext(), item.source, body);
        }
    }

    /**
     * The visible label ends isInProgress, and clicks now reach onClick.
     */
    public void showCompleted() {
        progressBar.setProgress(100);
        statusView.setVisibility(VISIBLE);
        setClickable(true);
    }

    public boolean isInProgress(){
        // For example, true right after bindItem, false after showCompleted, and false once the
        // view is hidden.
        return getVisibility()==VISIBLE&&statusView.getVisibility()==GONE;
    }

    @Override
    public void onClick(View v) {
        // Only a DownloadBean tag opens media; the status listener sets that tag when the task
        // completes.
        if (v.getTag() instanceof DownloadBean) {
            MediaOpener.open(v.getContext(), (DownloadBean) v.getTag());
            AnalyticsUtil.logEvent("download_task_click");
        }
    }

    public void register() {
        // The listener is tagged with the context's hash code as a string.
        downloadListener.setTag(String.valueOf(getContext().hashCode()));
        MediaScanner.getInstance().registerListener(downloadListener);
        MediaScanner.getInstance().query(new DownloadQuery());
    }

    public void unregister() {
        MediaScanner.getInstance().unregisterListener(downloadListener);
    }


    public final void updateProgress(DownloadBean downloadBean) {
        // A non-positive total gives 0 percent and avoids dividing by zero.
        if (downloadBean.getTotalBytes() <= 0) {
            progressBar.setProgress(0);
        } else {
            // Working in long keeps loaded * 100 from overflowing an int for totals above
            // 21,474,836 bytes.
            long loaded = (long) (downloadBean.getCurrentBytes() * 1.0f);
            // For example, 250 of 1000 bytes gives 250 * 100 / 1000 = 25 percent.
            long progress = loaded * 100 / downloadBean.getTotalBytes();
            progressBar.setProgress((int)progress);
        }
        // Statuses 190, 192 and 194 can restore a hidden view. Statuses 191, 193, 195, 196 and 400
        // change only the bar. Status 200 shows the label but doesn't set the tag; the status
        // listener does that.
        switch (downloadBean.getStatus()) {
            case 190:
            case 192:
            case 194:
                // For these statuses a hidden view is restored from the extra JSON, without
                // sending a request again.
                if (this.getVisibility() == GONE) {
                    bindItem(JSON.parseObject(downloadBean.getExtra(), DownloadItem.class), false);
                }
                break;
            case 191:
            case 193:
            case 195:
            case 196:
                break;
            case 200:
                statusView.setVisibility(VISIBLE);
                break;
            case 400:
                break;
            default:
                // Any other status is logged and keeps the bar as updated above.
                AppLogger.log("unknown type");
                break;
        }
    }

    /**
     * Held in a final field so that register and unregister pass the same instance.
     */
    public final DownloadObserver downloadListener = new DownloadObserver() {
        @Override
        public void onDownloadListLoaded(final DownloadQuery query, final List<DownloadBean> downloadList) {
            // Loading the list only runs the base handling; the view doesn't change.
            super.onDownloadListLoaded(query, downloadList);

        }

        @Override
        public void onDownloadProgressChanged(final DownloadBean downloadBean) {
            super.onDownloadProgressChanged(downloadBean);
            // Every progress callback redraws the bar and can restore a hidden view.
            updateProgress(downloadBean);
        }

        @Override
        public void onDownloadStatusChanged(DownloadBean bean) {
            super.onDownloadStatusChanged(bean);
            // Deleted beans are ignored.
            if (bean.isDeleted()) {
                return;
            }
            if (bean.getStatus() == 200) {
                AppLogger.log("bean.getUri()===" + bean.getUri());
                // The tag is set before showCompleted so a click opens this bean. The success event
                // then lets DownloadFragment clear its input and clipboard.
                DownloadTaskView.this.setTag(bean);
                showCompleted();
                EventUtil.post(EventConstants.EVT_DOWNLOAD_SUCCESS);
            } else if (bean.getStatus() == 400) {
                // A failed download ends the task, so the next link can be checked; a resumed one
                // shows the view again through updateProgress.
                setVisibility(GONE);
            }
        }
    };

}
