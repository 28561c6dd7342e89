/*
 * Robolectric tests of the My files page over two real downloads. setUp drops the shared
 * MediaScanner so it opens this test's database, starts an HTTP server that answers any path with
 * that path as the body, downloads Ann then Bob through DownloadUtil.startSimpleRequest, and polls
 * records() until both have status 200. Only then does it launch home and switch to page 1. List
 * positions count the list's own header as 0, so row 1 is the newest record, Bob, and row 2 is
 * Ann.
 */
package com.twitter.downloader.activity.ins.myfile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.core.download.DownloadObserver;
import app.core.download.MediaScanner;
import app.startup.download.myfile.RefreshListTask;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.sysazo.downloader.DownloadBean;
import com.sysazo.downloader.DownloadQuery;
import com.twitter.downloader.activity.HomeActivity;
import com.twitter.downloader.activity.HotVideoPlayerActivity;
import com.twitter.downloader.bean.DownloadItem;
import com.twitter.downloader.utils.DateUtil;
import com.twitter.downloader.utils.DownloadUtil;

import example.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.WrapperView;
import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

@RunWith(RobolectricTestRunner.class)
public class MyFilesTest {
    HttpServer server;
    List<DownloadBean> done;
    HomeActivity home;
    MyFileListFragment page;
    ListView list;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every record, newest first, as the download manager's query gives them. */
    static List<DownloadBean> records() {
        // out is filled by the listener callback. Idling after the query lets queued main-thread
        // work run before the list is returned, and the listener is removed so it does not collect
        // later queries.
        final List<DownloadBean> out = new ArrayList<>();
        DownloadObserver o = new DownloadObserver() {
            @Override
            public void onDownloadListLoaded(DownloadQuery query, List<DownloadBean> l) {
                out.addAll(l);
            }
        };
        MediaScanner.getInstance().registerListener(o);
        MediaScanner.getInstance().query(new DownloadQuery());
        idle();
        MediaScanner.getInstance().unregisterListener(o);
        return out;
    }

    @Before
    public void setUp() throws Exception {
        // the manager of an earlier test in this JVM would still hold that test's database
        MediaScanner.instance = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The body is the request path, so "/Ann.mp4" gives 8 bytes and each file's content
            // differs from the other's.
            byte[] body = ex.getRequestURI().getPath().getBytes();
            ex.getResponseHeaders().add("Content-Type", "video/mp4");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Ann is enqueued before Bob, which is why Bob comes first in the newest-first records.
        for (String name : new String[]{"Ann", "Bob"}) {
            DownloadItem item = new DownloadItem();
            item.url = "https://x.com/" + name;
            item.source = base + "/" + name + ".mp4";
            item.name = name;
            item.content = "tweet of " + name;
            DownloadUtil.startSimpleRequest(RuntimeEnvironment.getApplication(), item.source, JSON.toJSONString(item));
        }
        long end = System.currentTimeMillis() + 15_000;
        // This loops until there are exactly two records and both have status 200. done keeps the
        // last query, so done.get(0) is Bob and done.get(1) is Ann, which file(i) relies on.
        while ((done = records()).size() != 2 || done.get(0).getStatus() != 200 || done.get(1).getStatus() != 200) {
            assertTrue("downloads timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        home = (HomeActivity) Device.launch();
        home.viewpager.setCurrentItem(1);
        idle();
        page = home.myFileFragment;
        // The inner ListView is used for child lookup and item clicks.
        list = page.lv_download_list.getWrappedList();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The row view of list position p (the list's own header view is position 0). */
    View row(int p) {
        // The child index is the position minus the first visible position. Each child is a
        // WrapperView, and getItem returns the row without its sticky header.
        return ((WrapperView) list.getChildAt(p - list.getFirstVisiblePosition())).getItem();
    }

    File file(int i) throws Exception {
        // The local URI is a file URI, turned into a File to check its existence after deletes.
        return new File(new URI(done.get(i).getLocalUri()));
    }

    @Test
    public void listShowsFinishedDownloadsUnderTheirDate() {
        assertEquals(2, page.adapter.getCount());
        assertEquals(View.GONE, page.v_download_empty.getVisibility());
        TextView header = page.adapter.getHeaderView(0, null, list).findViewById(R.id.jn);
        // The header shows the date of the newest record's create time. Equal header ids put both
        // rows under that one date.
        assertEquals(DateUtil.getCurrentDate(done.get(0).getCreateTime()), header.getText().toString());
        assertEquals(page.adapter.getHeaderId(0), page.adapter.getHeaderId(1));
        assertEquals("Bob", ((TextView) row(1).findViewById(R.id.kh)).getText().toString());
        assertEquals("tweet of Bob", ((TextView) row(1).findViewById(R.id.jj)).getText().toString());
        assertEquals("Ann", ((TextView) row(2).findViewById(R.id.kh)).getText().toString());
    }

    @Test
    public void tapPlaysTheFile() throws Exception {
        // Position 2 is Ann, which is done.get(1), so the play intent's data is expected to be
        // file(1).
        list.performItemClick(list.getChildAt(2 - list.getFirstVisiblePosition()), 2, 2);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(HotVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Uri.fromFile(file(1)), play.getData());
        // The player is started from that intent, and its videoView must hold the same URI.
        HotVideoPlayerActivity player = (HotVideoPlayerActivity) Device.start(play);
        assertEquals(play.getData().toString(), shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void shareSelectedSendsBothFilesThenBackLeavesEditMode() throws Exception {
        // Clicking dg is expected to turn on edit mode and stop pager scrolling. After k8 and h2,
        // a chooser is expected that wraps a SEND_MULTIPLE intent carrying two content URIs under
        // the app's fileprovider authority.
        home.findViewById(R.id.dg).performClick();
        idle(); // lets ButterKnife's click debounce (a static flag) re-enable
        assertTrue(page.editMode);
        assertFalse(page.viewPager.canScroll);
        home.findViewById(R.id.k8).performClick();
        home.findViewById(R.id.h2).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (Uri uri : uris) {
            assertEquals("content", uri.getScheme());
            assertEquals(home.getPackageName() + ".fileprovider", uri.getAuthority());
        }
        // Back in edit mode is expected to leave edit mode and allow scrolling again.
        home.onBackPressed();
        assertFalse(page.editMode);
        assertTrue(page.viewPager.canScroll);

        // a second later the edit button enters edit mode, and a second after that it leaves it
        Thread.sleep(1000);
        home.findViewById(R.id.dg).performClick();
        idle();
        assertTrue(page.editMode);
        Thread.sleep(1000);
        home.findViewById(R.id.dg).performClick();
        idle();
        assertFalse(page.editMode);
        assertEquals(View.VISIBLE, page.normalBar.getVisibility());
        assertEquals(View.GONE, page.editBar.getVisibility());
        assertEquals(View.GONE, page.selectBar.getVisibility());
        assertTrue(page.viewPager.canScroll);
    }

    @Test
    public void refreshedListShowsOrHidesTheEmptyPlaceholder() {
        // run is called directly on the test thread. An empty list is expected to show the
        // placeholder, and a copy of done brings back two rows and hides it.
        new RefreshListTask(page, new ArrayList<DownloadBean>()).run();
        assertEquals(View.VISIBLE, page.v_download_empty.getVisibility());
        new RefreshListTask(page, new ArrayList<>(done)).run();
        assertEquals(View.GONE, page.v_download_empty.getVisibility());
        assertEquals(2, page.adapter.getCount());
    }

    /** Selects both rows by tapping them in edit mode and deletes them, files too or not. */
    void deleteBoth(boolean files) {
        // After dg, the taps at positions 1 and 2 select both rows, and h1 opens the dialog, whose
        // view ku must start selected. View fz is clicked only when the files are to be kept.
        home.findViewById(R.id.dg).performClick();
        idle(); // lets ButterKnife's click debounce (a static flag) re-enable
        list.performItemClick(list.getChildAt(1 - list.getFirstVisiblePosition()), 1, 1);
        list.performItemClick(list.getChildAt(2 - list.getFirstVisiblePosition()), 2, 2);
        home.findViewById(R.id.h1).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.ku).isSelected());
        if (!files) {
            dialog.findViewById(R.id.fz).performClick();
        }
        dialog.findViewById(R.id.custom_dialog_positive).performClick();
        // The looper clock moves 600 ms so delayed work after the confirm runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(dialog.isShowing());
        assertTrue(records().isEmpty());
        assertEquals(0, page.adapter.getCount());
        assertEquals(View.VISIBLE, page.v_download_empty.getVisibility());
        assertFalse(page.editMode);
    }

    @Test
    public void deleteSelectedWithToggleOnRemovesRecordsAndFiles() throws Exception {
        deleteBoth(true);
        // file(i) uses the URIs captured in setUp, so the paths are still known after the records
        // are gone.
        assertFalse(file(0).exists());
        assertFalse(file(1).exists());
    }

    @Test
    public void deleteSelectedWithToggleOffKeepsFiles() throws Exception {
        deleteBoth(false);
        // With fz clicked, the records are removed, but both files are expected to remain on disk.
        assertTrue(file(0).exists());
        assertTrue(file(1).exists());
    }
}
