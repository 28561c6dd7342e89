/*
 * Confirms deletion of the selected entries in MyFileListFragment. Each selected DownloadBean has
 * its tasks cancelled through MediaScanner, and when selectView is selected its local file is also
 * deleted and rescanned. Unselected beans go into a new list. After the dialog is dismissed, the
 * list swap and refresh run 500 ms later on the decor view, repeating RefreshListTask's steps.
 */
package app.startup.download.myfile;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.core.download.MediaScanner;
import app.core.util.ActivityUtils;
import app.core.util.AppLogger;
import app.core.util.AppUtils;

import com.sysazo.downloader.DownloadBean;
import com.twitter.downloader.AppApplication;
import com.twitter.downloader.activity.ins.myfile.MyFileListFragment;
import com.twitter.downloader.widget.dialog.CustomDialog;

import java.io.File;
import java.util.ArrayList;

public class DeleteSelectedClickListener implements CustomDialog.OnDialogClickListener {

    public final MyFileListFragment fragment;
    public final View selectView;

    public DeleteSelectedClickListener(MyFileListFragment fragment, View selectView) {
        this.fragment = fragment;
        this.selectView = selectView;
    }

    @Override
    public void onClick(CustomDialog customDialog) {
        // With no list the method returns without dismissing the dialog.
        if (fragment.downloadList == null) {
            return;
        }
        ArrayList<DownloadBean> remainingList = new ArrayList<>();
        for (DownloadBean bean : fragment.downloadList) {
            if (bean.isSelected()) {
                // 开始删除
                MediaScanner.getInstance().cancelTasks(new int[]{bean.getId()});
                // selectView's state, flipped by SelectToggleClickListener, decides whether files
                // leave storage. When it is unselected, selected beans only drop out of the list
                // and their files stay.
                if (selectView.isSelected() && !TextUtils.isEmpty(bean.getLocalUri())) {
                    try {
                        Uri uri = Uri.parse(bean.getLocalUri());
                        if (uri != null) {
                            AppUtils.deleteFile(new File(uri.getPath()));
                            // Rescanning the deleted path lets the media index drop it. A URI
                            // whose getPath() is null makes new File throw; the catch logs it and
                            // the loop moves on to the next bean.
                            MediaScannerConnection.scanFile(AppApplication.getAppContext(), new String[]{
                                    uri.getPath()
                            }, null, null);
                        }
                    } catch (Exception e) {
                        AppLogger.error(e);
                    }
                }
            } else {
                remainingList.add(bean);
            }
        }
        customDialog.dismiss();
        fragment.getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isAlive(fragment.getActivity())) {
                    fragment.downloadList = remainingList;
                    if (AppUtils.isEmpty(fragment.downloadList)) {
                        fragment.v_download_empty.setVisibility(View.VISIBLE);
                    } else {
                        fragment.v_download_empty.setVisibility(View.GONE);
                    }
                    if (fragment.editMode) {
                        fragment.onBackPressed();
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }, 500);
    }
}
