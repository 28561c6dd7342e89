/*
 * A title-less DialogFragment that shows a DownloadItem's poster, name and text, and hands the
 * item to a DownloadTaskView when its download button is tapped. updateVideo may run before or
 * after the view exists: it always stores the item and fills the views only when they exist.
 * onViewCreated fills them from the stored item otherwise. setDownloadTaskView must be called
 * before the button is tapped.
 */
package com.twitter.downloader.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.twitter.downloader.activity.ins.view.DownloadTaskView;
import com.twitter.downloader.bean.DownloadItem;
import com.twitter.downloader.utils.ImageUtil;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/** Shows the found video (poster, name, text); its download button starts it on the task view. */
public class CheckVideoDialog extends DialogFragment {
    public DownloadTaskView taskView;
    public DownloadItem item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_check_video, container, false);
        root.findViewById(R.id.check_video_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads taskView and item at tap time, so a later updateVideo call changes what
                // gets started.
                taskView.bindItem(item, true);
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a dialog shown before any item was given.
        if (item != null) {
            updateVideo(item);
        }
    }

    public void setDownloadTaskView(DownloadTaskView taskView) {
        this.taskView = taskView;
    }

    /** Keeps the item and shows it once the view exists. */
    public void updateVideo(DownloadItem item) {
        this.item = item;
        View root = getView();
        if (root == null) {
            return;
        }
        ImageUtil.loadUrl((ImageView) root.findViewById(R.id.check_video_poster), item.poster);
        ((TextView) root.findViewById(R.id.check_video_name)).setText(item.name);
        ((TextView) root.findViewById(R.id.check_video_content)).setText(item.content);
    }
}
