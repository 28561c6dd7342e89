/*
 * Shows downloads whose status is 200 as a sticky-header list grouped by the date string of their
 * creation time, with an edit mode for selecting, deleting and sharing several files. A
 * DownloadObserver registered with the shared MediaScanner refills and patches downloadList, which
 * the inner adapter reads directly, and list changes reach the screen through
 * notifyDataSetChanged. Row taps either flip a selection in edit mode or pause, resume or open the
 * download depending on its status. The edit-mode bars live in the host activity and are looked up
 * by initEditBar, so onBackPressed's edit branch relies on initEditBar having run first. Per-row
 * menus and the static helpers delete or share files using the same list.
 */
package com.twitter.downloader.activity.ins.myfile;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.util.AppUtils;
import app.core.download.DownloadObserver;
import app.core.download.DownloadTask;
import app.core.download.MediaOpener;
import app.core.download.MediaScanner;
import app.core.util.AppLogger;
import app.core.util.ResourceHelper;
import app.preferences.RemoteConfigManager;
import app.startup.download.myfile.DeleteSelectedClickListener;
import app.startup.download.myfile.RefreshListTask;
import app.startup.download.myfile.SelectToggleClickListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.sysazo.downloader.DownloadBean;
import com.sysazo.downloader.DownloadQuery;
import com.twitter.downloader.AppApplication;
import com.twitter.downloader.analyze.AnalyticsUtil;
import com.twitter.downloader.base.BaseFragment;
import com.twitter.downloader.bean.DownloadItem;
import com.twitter.downloader.bean.EventInfo;
import com.twitter.downloader.constant.EventConstants;
import com.twitter.downloader.utils.DateUtil;
import com.twitter.downloader.utils.DownloadUtil;
import com.twitter.downloader.utils.FileUtil;
import com.twitter.downloader.utils.ImageUtil;
import com.twitter.downloader.widget.dialog.AMenuDialog;
import com.twitter.downloader.widget.dialog.CustomDialog;
import com.twitter.downloader.widget.hisfav.BHViewPager;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class MyFileListFragment extends BaseFragment {

    /**
     * Host activity's pager, found in initView; toggleEditMode turns its swiping off and
     * onBackPressed's edit branch turns it back on.
     */
    public BHViewPager viewPager;

    public MyFileAdapter adapter;
    public RelativeLayout headerLayout;

    /**
     * Single list instance shared by the adapter, the selection logic and the gallery intent; the
     * observer clears and refills it in place, so the adapter always reads the current contents.
     */
    public ArrayList<DownloadBean> downloadList = new ArrayList<>();

    public boolean editMode = false;//是否处于编辑模式
    /**
     * Time of the last accepted edit-mode toggle, used by toggleEditMode to ignore toggles less
     * than 1000 ms apart.
     */
    public long lastToggleTime = 0;
    /**
     * editBar, selectBar and normalBar stay null until initEditBar looks them up in the host
     * activity.
     */
    public RelativeLayout editBar;
    public LinearLayout selectBar;
    public LinearLayout normalBar;

    @Bind(R.id.fx)
    public StickyListHeadersListView lv_download_list;
    @Bind(R.id.kv)
    public View v_download_empty;

    /**
     * Registered with MediaScanner in initView and unregistered in onDestroyView; its callbacks
     * touch v_download_empty and the adapter, so they rely on the view and adapter being set up.
     */
    public final DownloadObserver downloadListener = new DownloadObserver() {

        @Override
        public void onDownloadListLoaded(DownloadQuery query, List<DownloadBean> list) {
            super.onDownloadListLoaded(query, list);

            Log.i("DownloadListActivity", "list loaded, size=" + list.size());

            if (list.size() > 0) {
                v_download_empty.setVisibility(View.GONE);
            } else {
                v_download_empty.setVisibility(View.VISIBLE);
            }

            // Rebuilds the shared list in place, keeping only entries with status 200; for example
            // a loaded list with statuses 200, 192, 200 leaves two rows.
            downloadList.clear();
            //去除异常记录
            for (DownloadBean downloadBean : list) {
                if (downloadBean.getStatus() == 200) {
                    downloadList.add(downloadBean);
                }
            }

            adapter.notifyDataSetChanged();


            if (downloadList != null) {
                for (DownloadBean downloadBean : downloadList) {
                    if (downloadBean.getStatus() != 193 &&
                            downloadBean.getStatus() != 400 &&
                            downloadBean.getStatus() != 200) {
                        MediaScanner.getInstance().bindListener(downloadBean.getId(),
                                DownloadUtil.getGlobalDownloadListener(getActivity()));
                    }
                }
            }


        }

        @Override
        public void onDownloadProgressChanged(DownloadBean downloadInfo) {
            super.onDownloadProgressChanged(downloadInfo);
            // Copies byte counts and the complete flag onto the entry with the same id without
            // notifying the adapter, so rows show the new values only on their next redraw.
            if (downloadList != null) {
                for (DownloadBean downloadBean : downloadList
                        ) {
                    if (downloadInfo.getId() == downloadBean.getId()) {//只处理当前页面列表界面的进度改变
                        downloadBean.setCurrentBytes(downloadInfo.getCurrentBytes());
                        downloadBean.setTotalBytes(downloadInfo.getTotalBytes());
                        downloadBean.setComplete(downloadInfo.isComplete());
                    }
                }
            }
        }

        @Override
        public void onDownloadStatusChanged(DownloadBean downloadInfo) {
            super.onDownloadStatusChanged(downloadInfo);

            // An entry with status 200 whose id is not yet listed is inserted at the top; an id
            // already present is left as it is, and the adapter is refreshed either way.
            if (downloadList != null) {
                boolean alreadyListed = false;
                for (DownloadBean downloadBean : downloadList
                        ) {
                    if (downloadInfo.getId() == downloadBean.getId()) { //只处理当前页面列表界面的进度改变
                        alreadyListed = true;
                        break;
                    }
                }
                if (!alreadyListed && downloadInfo.getStatus() == 200) {
                    downloadList.add(0, downloadInfo);
                    v_download_empty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

        }


    };

    /**
     * Parses each entry's extra JSON into a DownloadItem and compares its url exactly, so each
     * call costs one parse per entry; an empty list returns false.
     */
    public boolean containsUrl(String url) {
        for (DownloadBean item : downloadList) {
            DownloadItem downloadItem = JSON.parseObject(item.getExtra(), DownloadItem.class);
            if (downloadItem.url.equals(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // A null list finishes the activity; in edit mode the selection is cleared and the normal
        // bar and pager swiping come back, using the bar fields set by initEditBar; otherwise the
        // app's exit dialog is shown.
        if (downloadList == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (editMode) {
            for (DownloadBean downloadBean : downloadList) {
                downloadBean.setSelected(false);
            }
            editMode = false;
            adapter.notifyDataSetChanged();

            editBar.setVisibility(View.GONE);
            selectBar.setVisibility(View.GONE);
            normalBar.setVisibility(View.VISIBLE);
            viewPager.setCanScroll(true);
        } else {
            AppApplication.showExitDialog(getActivity());
        }
    }

    /**
     * Does nothing on an empty list. Pager swiping is turned off whenever the list is non-empty. A
     * toggle within 1000 ms of the last accepted one only re-runs initEditBar in edit mode. For
     * example, taps at 0 ms and 600 ms flip the mode once.
     */
    public void toggleEditMode() {
        if (getDownloadList() == null) {
            return;
        }

        if (getDownloadList().size() > 0) {
            viewPager.setCanScroll(false);
            if (System.currentTimeMillis() - lastToggleTime >= 1000) {
                lastToggleTime = System.currentTimeMillis();
                if (editMode) {
                    // Leaving edit mode reuses onBackPressed's edit branch, which clears
                    // selections, restores the bars and undoes the setCanScroll(false) just above.
                    onBackPressed();
                } else {
                    // Entering edit mode starts with nothing selected; the redraw then shows each
                    // row's selection box.
                    for (DownloadBean downloadBean : downloadList) {
                        downloadBean.setSelected(false);
                    }
                    editMode = true;
                    adapter.notifyDataSetChanged();
                }
            }
            if (editMode) {
                initEditBar();
            }
        }
    }

    public List<DownloadBean> getDownloadList() {
        return downloadList;
    }

    /**
     * Returns a new list holding the selected entries in list order, empty when none is selected;
     * the share action in the edit bar uses it.
     */
    public List<DownloadBean> getSelectedItems() {
        List<DownloadBean> items = new ArrayList<>();
        for (DownloadBean item : downloadList) {
            if (item.isSelected()) {
                items.add(item);
            }
        }
        return items;
    }

    public void initEditBar() {
        // These views are found in the host activity's view tree, not the fragment's, so the
        // activity layout must contain these ids; each call also replaces the click listeners set
        // by earlier calls.
        editBar = (RelativeLayout) getActivity().findViewById(R.id.h0);
        TextView cancelAction = (TextView) getActivity().findViewById(R.id.ji);
        final TextView selectAllView = (TextView) getActivity().findViewById(R.id.k8);
        selectBar = (LinearLayout) getActivity().findViewById(R.id.fj);
        LinearLayout deleteAction = (LinearLayout) getActivity().findViewById(R.id.h1);
        LinearLayout shareAction = (LinearLayout) getActivity().findViewById(R.id.h2);

        editBar.setVisibility(View.VISIBLE);
        selectBar.setVisibility(View.VISIBLE);
        normalBar = (LinearLayout) getActivity().findViewById(R.id.ff);
        normalBar.setVisibility(View.GONE);

        deleteAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(MyFileListFragment.this);
            }
        });
        shareAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFiles(getContext(), getSelectedItems());
            }
        });
        cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the bars here, then onBackPressed clears the selection and leaves edit
                // mode, hiding the same bars again in its edit branch.
                editBar.setVisibility(View.GONE);
                selectBar.setVisibility(View.GONE);
                normalBar.setVisibility(View.VISIBLE);
                onBackPressed();
            }
        });
        // The tag records whether the next tap selects or clears: it is false at setup, so the
        // first tap selects every entry and the second clears them all; each initEditBar call
        // resets it to false.
        selectAllView.setTag(false);
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selectAll = (Boolean) selectAllView.getTag();
                //全选和取消全选 视频、图片
                for (DownloadBean downloadBean : downloadList) {
                    downloadBean.setSelected(!selectAll);
                }
                selectAllView.setTag(!selectAll);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing is restored on first creation; the selection is posted so it runs on a later
        // pass of the UI thread, and any exception from it is swallowed.
        if (savedInstanceState != null && lv_download_list != null) {
            final int position = savedInstanceState.getInt("current_position", 0);
            lv_download_list.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The saved position already counts the header row added in initView.
                        lv_download_list.setSelection(position);
                    } catch (Exception e) {
                        // empty
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerListener in initView so the scanner stops calling into this
        // fragment's views.
        MediaScanner.getInstance().unregisterListener(downloadListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a4;
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        // A rename and a global list delete both re-issue the same default DownloadQuery that
        // initView issues on setup.
        switch (eventInfo.getId()) {
            case EventConstants.EVT_PAGE_DOWNLOAD_RENAME:
                MediaScanner.getInstance().query(new DownloadQuery()); //刷新  更新文件状态
                break;
            case EventConstants.EVT_GLOBAL_DOWNLOAD_LIST_DELETE:
                MediaScanner.getInstance().query(new DownloadQuery());
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads the first visible position from the bound list view, so lv_download_list must be
        // set when state is saved.
        outState.putInt("current_position", lv_download_list.getFirstVisiblePosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logs a page view each time the fragment becomes visible to the user.
            AnalyticsUtil.logEvent("myfile_pv");
            if (RemoteConfigManager.getInstance().getRemoteBoolean("myfile_ad_switch")) {
                if (downloadList != null) {
                    // the size is read but not used
                    downloadList.size();
                }
            }
        }
    }

    @Override
    public void initView(View view) {
        ResourceHelper.applyDimen(R.dimen.bg);
        setHasOptionsMenu(true);
        viewPager = (BHViewPager) getActivity().findViewById(R.id.l4);
        // Tags the observer with the context's hash code, then registers it before the first
        // default query is issued.
        downloadListener.setTag(String.valueOf(getContext().hashCode()));
        MediaScanner.getInstance().registerListener(downloadListener);
        MediaScanner.getInstance().query(new DownloadQuery());
        adapter = new MyFileAdapter();

        headerLayout = new RelativeLayout(getContext());
        // Adds the single header row that shifts item positions by one in the click handler.
        lv_download_list.addHeaderView(headerLayout);
        lv_download_list.setAdapter(adapter);
        lv_download_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the empty header row; for example a tap at position 3 maps to
                // downloadList index 2.
                if (position == 0) {
                    return;
                }
                // The holder comes from the tag set in getView; a null holder or a null entry ends
                // the tap.
                DownloadHolder downloadHolder = (DownloadHolder) view.getTag();
                final DownloadBean downloadBean = downloadList.get(position - 1);
                if (downloadBean == null || downloadHolder == null) {
                    return;
                }

                if (editMode) {
                    // Flips the entry's selection and updates its checkbox view directly, without
                    // a full adapter refresh.
                    ImageView imageView = downloadHolder.iv_download_list_item;
                    downloadBean.setSelected(!downloadBean.isSelected());
                    if (imageView == null) {
                        return;
                    }
                    imageView.setSelected(downloadBean.isSelected());
                    if (downloadList != null && editMode) {
                        // walks the selection state; the results are not used
                        Iterator<DownloadBean> iterator = downloadList.iterator();
                        while (iterator.hasNext() && iterator.next().isSelected()) {
                        }
                        Iterator<DownloadBean> unselectedIterator = downloadList.iterator();
                        while (unselectedIterator.hasNext() && !unselectedIterator.next().isSelected()) {
                        }
                    }
                } else {
                    // Attaches the global download listener for this id before acting on its
                    // status; statuses not listed in the switch get no further action.
                    MediaScanner.getInstance().bindListener(downloadBean.getId(),
                            DownloadUtil.getGlobalDownloadListener(getActivity()));

                    switch (downloadBean.getStatus()) {
                        case 190:
                        case 191:
                        case 192:
                        case 194:
                        case 196:
                            // An entry not flagged complete asks for confirmation before pausing;
                            // one flagged complete is paused at once.
                            if (!downloadBean.isComplete()) {
                                new CustomDialog.Builder(getContext())
                                        .setMessage(R.string.download_pause_confirm)
                                        .setPositiveButton(R.string.base_ok, new CustomDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClick(CustomDialog dialog) {
                                                Log.i("DownloadListActivity", "status running, pause download");
                                                MediaScanner.getInstance().pauseTasks(new int[]{downloadBean.getId()});
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton(R.string.base_cancel, new CustomDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClick(CustomDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                            } else {
                                Log.i("DownloadListActivity", "status running, pause download");
                                MediaScanner.getInstance().pauseTasks(new int[]{downloadBean.getId()});
                            }
                            break;
                        case 193:
                        case 195:
                        case 400:
                            Log.i("DownloadListActivity", "status paused or failed, resume download");
                            MediaScanner manager = MediaScanner.getInstance();
                            int[] ids = {downloadBean.getId()};
                            // without a service the resume request is sent as a command bundle
                            if (manager.service == null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("action", 3);
                                bundle.putIntArray("download_ids", ids);
                                manager.sendCommand(bundle);
                            } else {
                                manager.executor.execute(new DownloadTask(manager, ids));
                            }
                            break;
                        case 200:
                            // Image types start the gallery action with the whole shared list and
                            // this entry's index in it; a null mime type skips both checks and
                            // goes to MediaOpener.
                            if (downloadBean.getMimeType() != null && downloadBean.getMimeType().contains("image")) {
                                Intent intent = new Intent("twittervideodownloader.twittervideosaver.twimate.savetwittergif.gallery");
                                intent.putParcelableArrayListExtra("info", downloadList);
                                intent.putExtra("position", downloadList.indexOf(downloadBean));
                                startActivity(intent);
                            } else if (downloadBean.getMimeType() != null
                                    && downloadBean.getMimeType().contains("audio/")) {
                                // audio files are not opened here
                            } else {
                                MediaOpener.open(view.getContext(), downloadBean);
                                AnalyticsUtil.logEvent("myfile_play");
                            }
                            break;
                    }

                }

            }
        });

    }

    /**
     * Adapter positions are indexes into downloadList; the header row added in initView is not
     * counted here, which is why the click handler subtracts one.
     */
    public class MyFileAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        @Override
        public int getCount() {
            // A null or empty list shows no rows.
            if (downloadList == null || downloadList.size() == 0) {
                return 0;
            }
            return downloadList.size();
        }

        @Override
        public Object getItem(int position) {

            if (downloadList == null) {
                return null;
            }
            return downloadList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an entry's id changes when entries are inserted or removed
            // before it.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DownloadHolder viewHolder;
            // Reuses the holder kept in the row's tag when the list hands back a recycled view.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.av, parent, false);
                viewHolder = new DownloadHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DownloadHolder) convertView.getTag();
            }

            final DownloadBean downloadBean = downloadList.get(position);
            try {
                // Display data comes from the JSON in the entry's extra field; on a parse error or
                // a null item the text and image setters are skipped and the error is printed.
                DownloadItem downloadItem = JSON.parseObject(downloadBean.getExtra(), DownloadItem.class);
                if (downloadItem != null) {
                    viewHolder.tv_username.setText(downloadItem.name);
                    viewHolder.tv_content.setText(downloadItem.content);
                    ImageUtil.loadUrl(viewHolder.esv_header, downloadItem.avatar);
                    ImageUtil.loadUrl(viewHolder.riv_download_item, downloadItem.poster,R.color.gallery_text_color);

                    if (editMode) {
                        viewHolder.iv_download_list_item.setVisibility(View.VISIBLE);
                        viewHolder.iv_download_list_item.setSelected(downloadBean.isSelected());
                    } else {
                        viewHolder.iv_download_list_item.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The checkbox carries its entry as tag, and its visibility is set again below so it
            // matches edit mode even when the parse above failed.
            viewHolder.iv_download_list_item.setTag(downloadBean);
            viewHolder.iv_download_list_item
                    .setSelected(downloadBean.isSelected());

            viewHolder.iv_my_file_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the adapter position, which indexes downloadList directly with no
                    // header offset.
                    showItemMenu(v, position);
                }
            });

            if (editMode) {
                viewHolder.iv_download_list_item.setVisibility(View.VISIBLE);
                viewHolder.iv_download_list_item.setSelected(downloadBean.isSelected());
            } else {
                viewHolder.iv_download_list_item.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderHolder headerViewHolder;

            if (downloadList == null) {
                return null;
            }

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.au, parent, false);
                headerViewHolder = new HeaderHolder(convertView);

                convertView.setTag(headerViewHolder);
            } else {
                headerViewHolder = (HeaderHolder) convertView.getTag();
            }
            final DownloadBean downloadBean = downloadList.get(position);

            // Header id 0 marks entries not in status 200 and shows the downloading label; other
            // entries show the date string of their creation time.
            if (getHeaderId(position) == 0) {
                headerViewHolder.tv_date.setText(R.string.download_status_downloading);
            } else {
                headerViewHolder.tv_date.setText(DateUtil.getCurrentDate(
                        downloadBean.getCreateTime()));
            }

            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // Entries with status 200 are grouped by the hash code of their creation date string,
            // so rows sharing a date share one sticky header; every other entry, and any position
            // past the end, gets 0. For example two entries created on the same day yield the same
            // string and so the same id.
            return downloadList != null && position < downloadList.size() && downloadList.get(position).getStatus() == 200 ? DateUtil.getCurrentDate(
                    downloadList.get(position).getCreateTime()).hashCode() : 0;
        }

    }

    /**
     * Holds one row's views; its fields are filled by
     * MyFileListFragment$DownloadHolder$$ViewBinder when the constructor calls ButterKnife.bind.
     */
    public static class DownloadHolder {
        @Bind(R.id.fm)
        public LinearLayout ll_download_list;
        @Bind(R.id.ec)
        public ImageView iv_download_list_item;
        @Bind(R.id.gz)
        public ImageView riv_download_item;
        @Bind(R.id.d1)
        public ImageView esv_header;
        @Bind(R.id.kh)
        public TextView tv_username;
        @Bind(R.id.jj)
        public TextView tv_content;
        @Bind(R.id.eo)
        public ImageView iv_my_file_more;

        public DownloadHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds a section header's date view, filled by MyFileListFragment$HeaderHolder$$ViewBinder
     * through ButterKnife.bind.
     */
    public static class HeaderHolder {

        @Bind(R.id.jn)
        public TextView tv_date;

        public HeaderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The dialog's toggle starts selected; the toggle row and the OK button each receive the
     * fragment and that toggle view, while the cancel button only closes the dialog.
     */
    public static void showDeleteDialog(final MyFileListFragment myFileListFragment) {
        View parent = View.inflate(myFileListFragment.getContext(), R.layout.aj, null);
        LinearLayout ll_dialog_select = (LinearLayout) parent.findViewById(R.id.fz);
        final View selectToggle = parent.findViewById(R.id.ku);
        selectToggle.setSelected(true);
        ll_dialog_select.setOnClickListener(new SelectToggleClickListener(myFileListFragment, selectToggle));

        new CustomDialog.Builder(myFileListFragment.getContext())
                .setTitle(R.string.download_list_delete_selected_tasks)
                .setView(parent)
                .setPositiveButton(R.string.base_ok, new DeleteSelectedClickListener(myFileListFragment, selectToggle))
                .setNegativeButton(R.string.base_cancel, null)
                .create().show();
    }

    /**
     * position is an adapter position, so it indexes downloadList directly; menu choices are
     * matched by comparing label strings, so the three labels must stay distinct.
     */
    public void showItemMenu(View view, final int position) {
        final DownloadBean downloadBean = getDownloadList().get(position);
        AMenuDialog menuDialog = new AMenuDialog(getContext());
        final List<String> menuItems = new ArrayList<>();

        menuItems.add(getString(R.string.my_file_item_play));
        menuItems.add(getString(R.string.share));
        menuItems.add(getString(R.string.delete));

        menuDialog.showAsDropDown(view,
                menuItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                        if (menuItems.get(which).equals(getString(R.string.my_file_item_play))) {
                            MediaOpener.open(view.getContext(), downloadBean);
                            AnalyticsUtil.logEvent("myfile_play");
                        } else if (menuItems.get(which).equals(getString(R.string.share))) {
                            List<DownloadBean> list = new ArrayList<>();
                            list.add(downloadBean);
                            shareFiles(getContext(), list);
                            AnalyticsUtil.logEvent("myfile_share");
                        } else if (menuItems.get(which).equals(getString(R.string.delete))) {
                            try {
                                new CustomDialog.Builder(getActivity())
                                        .setTitle(R.string.sure_to_delete)
                                        .setPositiveButton(R.string.delete, new CustomDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClick(CustomDialog dialog) {
                                                dialog.dismiss();
                                                // Marks the tapped entry selected and then removes
                                                // every selected entry, so in edit mode any other
                                                // selected entries are deleted along with it.
                                                downloadBean.setSelected(true);
                                                if (downloadList != null) {

                                                    List<DownloadBean> needRemoves = new ArrayList<>();
                                                    ArrayList<DownloadBean> others = new ArrayList<>();

                                                    for (DownloadBean downloadBean : downloadList) {
                                                        if (downloadBean.isSelected()) {
                                                            needRemoves.add(downloadBean);
                                                        } else {
                                                            others.add(downloadBean);
                                                        }
                                                    }

                                                    for (DownloadBean downloadBeanToRemove : needRemoves) {
                                                        // Each removed entry's task is cancelled; if it has
                                                        // a local URI, the file at that path is deleted and
                                                        // the path is scanned again so the media index sees
                                                        // the change.
                                                        MediaScanner.getInstance().cancelTasks(new int[]{downloadBeanToRemove.getId()});
                                                        if (!TextUtils.isEmpty(downloadBeanToRemove.getLocalUri())) {
                                                            try {
                                                                Uri downloadFile = Uri.parse(downloadBeanToRemove
                                                                        .getLocalUri());
                                                                if (downloadFile != null) {
                                                                    AppUtils.deleteFile(new File(downloadFile.getPath()));
                                                                    MediaScannerConnection.scanFile(AppApplication.getAppContext(),
                                                                            new String[]{downloadFile.getPath()}, null, null);

                                                                }
                                                            } catch (Exception e) {
                                                                AppLogger.log(e);
                                                            }
                                                        }
                                                    }

                                                    // The entries that stay are handed to
                                                    // RefreshListTask, posted to run 500 ms later on the
                                                    // activity's decor view.
                                                    getActivity().getWindow().getDecorView().postDelayed(
                                                            new RefreshListTask(MyFileListFragment.this, others), 500L);
                                                }
                                            }
                                        })
                                        .setNegativeButton(R.string.base_cancel, new CustomDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClick(CustomDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                                // Logged when the confirmation dialog is shown, before the user
                                // confirms.
                                AnalyticsUtil.logEvent("myfile_delete");
                            } catch (Exception e) {
                                AppLogger.log(e);
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing for a null or empty list; each entry's local URI must parse as a file URI for
     * new File(URI), and any exception abandons the whole share.
     */
    public static void shareFiles(Context context, List<DownloadBean> list) {
        try {
            if (list != null && list.size() != 0) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                ArrayList<Uri> contentUri = new ArrayList<>();
                Iterator<DownloadBean> iterator = list.iterator();
                String type = null;

                while (iterator.hasNext()) {
                    DownloadBean downloadBean = iterator.next();
                    File path = new File(new URI(downloadBean.getLocalUri()));
                    Uri uriForFile = FileUtil.file2Uri(path.getAbsolutePath());
                    contentUri.add(uriForFile);
                    // Images and videos each keep their own type; a mixed selection is sent as
                    // any file.
                    String beanType = downloadBean.getMimeType() != null && downloadBean.getMimeType().contains("image") ? "image/*" : "video/*";
                    type = type == null || type.equals(beanType) ? beanType : "*/*";
                }

                // One file is sent with ACTION_SEND and a single stream; more switch to
                // ACTION_SEND_MULTIPLE with the whole URI list.
                if (contentUri.size() > 1) {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, contentUri);
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, contentUri.get(0));
                }

                intent.setType(type);
                // The chooser is shown with an empty title.
                context.startActivity(Intent.createChooser(intent, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
