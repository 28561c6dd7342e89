package app.downloader.main.parser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.downloader.main.link.UrlValidator;

import com.twitter.downloader.bean.DownloadItem;
import com.twitter.downloader.bean.EventInfo;
import com.twitter.downloader.constant.JsConstants;
import com.twitter.downloader.utils.EventUtil;
import com.twitter.downloader.webcore.TWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    static final String LINK = "https://x.com/nasa/status/1790000000000000001?s=20";
    final List<EventInfo> events = new ArrayList<>();
    final EventUtil.OnEventListener recorder = events::add;
    DownloadWorker worker;
    ShadowWebView web;

    @Before
    public void startWorker() {
        DownloadHelper.resultCache.clear();
        EventUtil.register(recorder);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        worker = new DownloadWorker(activity, container);
        worker.start(LINK);
        web = shadowOf((TWebView) container.getChildAt(0));
    }

    @After
    public void stop() {
        EventUtil.unregister(recorder);
    }

    @Test
    public void validatorTakesOnlyTweetStatusLinks() {
        for (String ok : new String[]{"https://twitter.com/nasa/status/123", "http://mobile.twitter.com/a_b/status/9?s=20&t=x",
                "https://www.x.com/nasa/status/1", "https://x.com/i/status/17"}) {
            assertTrue(ok, UrlValidator.isValid(ok));
        }
        for (String bad : new String[]{"", "https://x.com/nasa", "https://x.com/nasa/status/abc", "https://example.com/nasa/status/1",
                "https://x.com.evil.io/a/status/1", "ftp://x.com/a/status/1", "see https://x.com/a/status/1"}) {
            assertFalse(bad, UrlValidator.isValid(bad));
        }
    }

    @Test
    public void loadsLinkInjectsScriptAndPostsFoundVideo() {
        assertEquals(LINK, web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished((TWebView) worker.webView, LINK);
        assertEquals(JsConstants.getInjectString(LINK), web.getLastEvaluatedJavascript());

        ((DownloadWorker) web.getJavascriptInterface("phoenix"))
                .OnVideoFound("https://video.example/v.mp4", "NASA on X: \"Liftoff!\" / X", "https://img.example/p.jpg");
        shadowOf(Looper.getMainLooper()).idle();

        DownloadItem item = DownloadHelper.resultCache.get(LINK);
        assertEquals(LINK, item.url);
        assertEquals("https://video.example/v.mp4", item.source);
        assertEquals("https://img.example/p.jpg", item.poster);
        assertEquals("NASA", item.name);
        assertEquals("Liftoff!", item.content);
        assertEquals(1, events.size());
        assertEquals(9006, events.get(0).getId());
        assertSame(item, events.get(0).getObj());
    }

    @Test
    public void jsonResultTakesFirstVideo() {
        worker.OnVideoFound("[{\"title\":\"T\",\"imageUrl\":\"i1\",\"url\":\"u1\",\"quality\":\"high\"},"
                + "{\"title\":\"T\",\"imageUrl\":\"i2\",\"url\":\"u2\",\"quality\":\"low\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u1", DownloadHelper.resultCache.get(LINK).source);
        assertEquals("T", DownloadHelper.resultCache.get(LINK).name);
    }
}
