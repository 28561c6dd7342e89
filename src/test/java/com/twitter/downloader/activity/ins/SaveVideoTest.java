/*
 * End-to-end Robolectric tests of the download page. A link comes in by paste, typing, the
 * clipboard at launch or a shared intent. The storage permission request is answered, the web view
 * loads the link, and the test stands in for the injected script by calling the DownloadWorker
 * registered as the "phoenix" JavaScript interface. A local HTTP server serves random bytes at
 * /v.mp4, so a real download can be compared byte for byte. Background work is awaited with
 * waitFor, which idles the main looper and polls for up to 15 seconds.
 */
package com.twitter.downloader.activity.ins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import app.downloader.main.parser.DownloadHelper;
import app.downloader.main.parser.DownloadWorker;
import app.core.download.DownloadObserver;
import app.core.download.MediaScanner;

import com.sun.net.httpserver.HttpServer;
import com.sysazo.downloader.DownloadBean;
import com.twitter.downloader.activity.HomeActivity;
import com.twitter.downloader.constant.EventConstants;
import com.twitter.downloader.constant.JsConstants;
import com.twitter.downloader.utils.EventUtil;
import com.twitter.downloader.webcore.TWebView;
import com.twitter.downloader.widget.dialog.CustomDialog;

import example.Device;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

@RunWith(RobolectricTestRunner.class)
public class SaveVideoTest {
    // one link per test: the download engine's records outlive a test (see the report)
    static final String LINK = "https://twitter.com/someone/status/1234567890";
    static final String SAVED = "https://twitter.com/someone/status/1234567891";
    static final String COPIED = "https://x.com/nasa/status/41";
    static final String FAILED = "https://twitter.com/someone/status/1234567892";
    /**
     * setUp fills these 50,000 bytes from a Random seeded with 3, so the content is the same on
     * every run; the saved file is compared against it.
     */
    final byte[] video = new byte[50_000];
    HttpServer server;
    String videoUrl;

    @Before
    public void setUp() throws Exception {
        DownloadHelper.resultCache.clear();
        EventUtil.listeners.clear();
        new Random(3).nextBytes(video);
        // Port 0 lets the system choose a free port, which is read back into videoUrl. A backlog
        // of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only paths under /v.mp4 have a handler, so another path such as /gone.mp4 gets the
        // server's not-found reply, which the failure test relies on.
        server.createContext("/v.mp4", ex -> {
            // Giving the length up front sends a fixed Content-Length of 50,000.
            ex.sendResponseHeaders(200, video.length);
            ex.getResponseBody().write(video);
            ex.close();
        });
        server.start();
        videoUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
    }

    @After
    public void tearDown() {
        // Pending main-thread work runs while the server is still up, before it is stopped.
        idle();
        server.stop(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            // The deadline is checked only while the condition is false, so a condition that is
            // already true returns at once without sleeping.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    static String toast(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** Taps a view; idling lets ButterKnife's debounce take the next tap. */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    /** The user answers the system's storage request screen; its result reaches the activity as on a phone. */
    static void answer(Activity activity, boolean grant) {
        // The request must be for WRITE_EXTERNAL_STORAGE alone. The started activity for result
        // must carry the same request code, which ties the result delivered below to that request.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(request.requestCode, asked.requestCode);
        if (grant) {
            // The grant is recorded on the application, so later permission checks agree with the
            // answer that the result extras carry.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // One result int is sent per requested name, in the same order as the names.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        idle();
    }

    @Test
    public void pastedLinkIsFoundConfirmedAndSaved() throws Exception {
        HomeActivity home = (HomeActivity) Device.launch();
        DownloadFragment page = home.downloadFragment;
        // The clipboard text has a prefix before the link; pasting is expected to keep only the
        // link.
        clipboard().setPrimaryClip(ClipData.newPlainText("", "look: " + LINK));
        tap(page.getView().findViewById(R.id.btn_paste));
        assertEquals(LINK, page.et_facebook_url.getText().toString());

        tap(page.btn_download);
        // The download tap triggers the permission request. Granting it is expected to hide
        // btn_download while the link is being worked on.
        answer(home, true);
        assertEquals(View.GONE, page.btn_download.getVisibility());

        // the web engine's part: the page finishes, the injected script reports the video
        TWebView web = (TWebView) page.fl_web_container.getChildAt(0);
        ShadowWebView engine = shadowOf(web);
        assertEquals(LINK, engine.getLastLoadedUrl());
        // onPageFinished is called by hand and must evaluate exactly the script that
        // JsConstants.getInjectString builds for this link.
        engine.getWebViewClient().onPageFinished(web, LINK);
        assertEquals(JsConstants.getInjectString(LINK), engine.getLastEvaluatedJavascript());
        ((DownloadWorker) engine.getJavascriptInterface("phoenix")).OnVideoFound(videoUrl, "Someone on X: \"Look\" / X", null);
        idle();

        Dialog check = page.checkVideoDialog.getDialog();
        assertTrue(check.isShowing());
        assertEquals(View.VISIBLE, page.btn_download.getVisibility());
        tap(check.findViewById(R.id.check_video_download));
        // Two separate waits: first the task view's status becomes visible, then the success toast
        // appears.
        waitFor(() -> page.download_task_view.statusView.getVisibility() == View.VISIBLE);
        waitFor(() -> toast(R.string.download_success).equals(ShadowToast.getTextOfLatestToast()));

        DownloadBean saved = (DownloadBean) page.download_task_view.getTag();
        // Status 200 is what these tests treat as finished; the failure test watches for 400
        // instead.
        assertEquals(200, saved.getStatus());
        assertArrayEquals(video, Files.readAllBytes(new File(new URI(saved.getLocalUri())).toPath()));
        // After success the field is emptied, the clipboard is cleared and My files lists the
        // link.
        assertEquals("", page.et_facebook_url.getText().toString());
        assertFalse(clipboard().hasPrimaryClip());
        assertTrue(home.myFileFragment.containsUrl(LINK));
        // the finished download leaves the page free: the next shared link is taken
        home.onNewIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, COPIED));
        idle();
        assertEquals(COPIED, page.et_facebook_url.getText().toString());
        page.et_facebook_url.setText("");

        // 9005: the rating prompt follows a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof CustomDialog && rating.isShowing());
        // The rating dialog is expected to be a showing CustomDialog that holds view jl.
        assertNotNull(rating.findViewById(R.id.jl));
    }

    @Test
    public void failedDownloadLetsTheNextSharedLinkIn() throws Exception {
        // The permission is granted before launch, so the tap goes straight to the web view with
        // no request screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = (HomeActivity) Device.launch();
        DownloadFragment page = home.downloadFragment;
        page.et_facebook_url.setText(FAILED);
        tap(page.btn_download);
        TWebView web = (TWebView) page.fl_web_container.getChildAt(0);
        ((DownloadWorker) shadowOf(web).getJavascriptInterface("phoenix")).OnVideoFound(videoUrl.replace("v.mp4", "gone.mp4"), "Someone on X", null);
        idle();
        boolean[] failed = {false};
        DownloadObserver failure = new DownloadObserver() {
            @Override
            public void onDownloadStatusChanged(DownloadBean bean) {
                // The |= keeps the flag once it is set; later callbacks with other statuses cannot
                // clear it.
                failed[0] |= bean.getStatus() == 400;
            }
        };
        // The observer is registered before the tap so that no status change is missed.
        MediaScanner.getInstance().registerListener(failure);
        tap(page.checkVideoDialog.getDialog().findViewById(R.id.check_video_download));
        waitFor(() -> failed[0]);
        // Removing the observer keeps it off the shared manager for the rest of the test.
        MediaScanner.getInstance().unregisterListener(failure);

        // the next shared link is taken
        home.onNewIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, COPIED));
        idle();
        assertEquals(COPIED, page.et_facebook_url.getText().toString());
    }

    @Test
    public void emptyBadAndSavedLinksAreRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = (HomeActivity) Device.launch();
        DownloadFragment page = home.downloadFragment;

        // An empty field is expected to give input_cannot_null. A status path on a host other than
        // twitter.com or x.com gives link_check_message.
        tap(page.btn_download);
        assertEquals(toast(R.string.input_cannot_null), ShadowToast.getTextOfLatestToast());

        page.et_facebook_url.setText("https://example.com/someone/status/1");
        tap(page.btn_download);
        assertEquals(toast(R.string.link_check_message), ShadowToast.getTextOfLatestToast());

        // a finished download of this link in My files
        MediaScanner.getInstance().enqueue(videoUrl, "{\"url\":\"" + SAVED + "\"}");
        EventUtil.post(EventConstants.EVT_PAGE_DOWNLOAD_RENAME);
        waitFor(() -> home.myFileFragment.containsUrl(SAVED));
        page.et_facebook_url.setText(SAVED);
        tap(page.btn_download);
        // A link already in My files is expected to give has_downloaded, clear the field and
        // create no web view.
        assertEquals(toast(R.string.has_downloaded), ShadowToast.getTextOfLatestToast());
        assertEquals("", page.et_facebook_url.getText().toString());
        assertEquals(0, page.fl_web_container.getChildCount());
    }

    @Test
    public void sharedOrCopiedLinkIsFilledInAndAsksPermission() throws Exception {
        // a link copied before the app opens
        clipboard().setPrimaryClip(ClipData.newPlainText("", COPIED));
        HomeActivity home = (HomeActivity) Device.launch();
        DownloadFragment page = home.downloadFragment;
        assertEquals(COPIED, page.et_facebook_url.getText().toString());
        // Denying is expected to show permission_request_ask_tip and leave fl_web_container empty.
        answer(home, false);
        assertEquals(toast(R.string.permission_request_ask_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.fl_web_container.getChildCount());

        // a link shared into the running app
        String other = "https://x.com/nasa/status/42";
        page.et_facebook_url.setText("");
        // The shared text has "Watch " before the link, and the field is expected to hold only the
        // link.
        home.onNewIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Watch " + other));
        idle();
        assertEquals(other, page.et_facebook_url.getText().toString());
        answer(home, true);
        assertEquals(other, shadowOf((TWebView) page.fl_web_container.getChildAt(0)).getLastLoadedUrl());

        // no answer from the page in 20 s, while the user is in another app: Android hides the
        // window of a stopped activity
        home.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(toast(R.string.link_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.btn_download.getVisibility());
        assertTrue(page.timedOut);
    }
}
