/*
 * Swaps MyFileListFragment's download list for the given one, but only while the host activity is
 * alive. It toggles the empty view by whether the new list is empty and leaves edit mode through
 * onBackPressed. It notifies the adapter last, so the redraw uses the swapped list.
 */
package app.startup.download.myfile;

import android.view.View;

import app.core.util.ActivityUtils;
import app.core.util.AppUtils;

import com.sysazo.downloader.DownloadBean;
import com.twitter.downloader.activity.ins.myfile.MyFileListFragment;

import java.util.ArrayList;

public class RefreshListTask implements Runnable {

    public final MyFileListFragment fragment;
    public final ArrayList<DownloadBean> list;

    public RefreshListTask(MyFileListFragment fragment, ArrayList<DownloadBean> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        // 刷新下载列表
        if (ActivityUtils.isAlive(fragment.getActivity())) {
            fragment.downloadList = list;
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
}
