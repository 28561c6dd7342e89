/*
 * Robolectric tests of link checking, and of how a started DownloadWorker turns the arguments of
 * its OnVideoFound callback into a DownloadItem. Each test starts with an emptied static result
 * cache and a worker started on LINK inside a fresh activity. After each callback the main looper
 * is idled, and only then is the cache entry keyed by LINK read.
 */
package app.downloader.main.parser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.downloader.main.link.UrlValidator;

import com.twitter.downloader.bean.DownloadItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    static final String LINK = "https://x.com/nasa/status/1790000000000000001?s=20";
    DownloadWorker worker;

    @Before
    public void startWorker() {
        // The cache is static and outlives a test, so it is cleared first; otherwise an earlier
        // test's entry under LINK could satisfy the assertions.
        DownloadHelper.resultCache.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        worker = new DownloadWorker(activity, container);
        // Starting the worker on LINK is what ties its results to that key, which every assertion
        // below reads.
        worker.start(LINK);
    }

    @Test
    public void validatorTakesOnlyTweetStatusLinks() {
        for (String ok : new String[]{"https://twitter.com/nasa/status/123", "http://mobile.twitter.com/a_b/status/9?s=20&t=x",
                "https://www.x.com/nasa/status/1", "https://x.com/i/status/17"}) {
            assertTrue(ok, UrlValidator.isValid(ok));
        }
        // The rejected inputs are an empty string, a link with no status path, a non-numeric id,
        // another host, a lookalike host that only begins with x.com, a non-http scheme, and a
        // valid link after leading text, so the validator has to match the whole string.
        for (String bad : new String[]{"", "https://x.com/nasa", "https://x.com/nasa/status/abc", "https://example.com/nasa/status/1",
                "https://x.com.evil.io/a/status/1", "ftp://x.com/a/status/1", "see https://x.com/a/status/1"}) {
            assertFalse(bad, UrlValidator.isValid(bad));
        }
    }

    @Test
    public void pageTitleGivesNameAndContent() {
        // Title trace: "NASA on X: \"Liftoff!\" / X" is expected to split into the name "NASA" and
        // the quoted content "Liftoff!".
        worker.OnVideoFound("https://video.example/v.mp4", "NASA on X: \"Liftoff!\" / X", "https://img.example/p.jpg");
        shadowOf(Looper.getMainLooper()).idle();
        DownloadItem item = DownloadHelper.resultCache.get(LINK);
        assertEquals("NASA", item.name);
        assertEquals("Liftoff!", item.content);

        // A title without that pattern, with a null image, is expected to serve as both the name
        // and the content.
        worker.OnVideoFound("https://video.example/v.mp4", "Some page", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Some page", DownloadHelper.resultCache.get(LINK).name);
        assertEquals("Some page", DownloadHelper.resultCache.get(LINK).content);
    }

    @Test
    public void jsonResultTakesFirstVideo() {
        // The JSON array has two entries with the same title, and only the first entry's url u1 is
        // expected to become the source.
        worker.OnVideoFound("[{\"title\":\"T\",\"imageUrl\":\"i1\",\"url\":\"u1\",\"quality\":\"high\"},"
                + "{\"title\":\"T\",\"imageUrl\":\"i2\",\"url\":\"u2\",\"quality\":\"low\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u1", DownloadHelper.resultCache.get(LINK).source);
        assertEquals("T", DownloadHelper.resultCache.get(LINK).name);
    }
}
