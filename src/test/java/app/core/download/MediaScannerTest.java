/*
 * Runs MediaScanner end to end under Robolectric against a local HttpServer that streams a fixed
 * random body slowly and honours Range requests. setUp clears the singleton, starts a fresh
 * scanner saving into the app's files dir, and registers an observer that records each progress
 * and status bean in order. Tests poll with waitFor and read the newest bean per id. They cover a
 * saved file with its extra, a missing URL failing, pause and resume with a Range header, and
 * cancel removing the stored record.
 */
package app.core.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sysazo.downloader.DownloadBean;
import com.sysazo.downloader.DownloadConfig;
import com.sysazo.downloader.DownloadQuery;
import com.sysazo.downloader.DownloadService;
import com.twitter.downloader.utils.DownloadUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaScannerTest {
    /**
     * 200,000 bytes sent as 20 chunks of 10,000, 50 ms apart (about a second), which leaves time
     * to pause mid-download.
     */
    final byte[] body = new byte[200_000];
    final List<DownloadBean> events = new ArrayList<>();
    List<DownloadBean> loaded;
    /**
     * Volatile because a server thread writes it and the test thread reads it; it holds the last
     * Range header seen.
     */
    volatile String range;
    HttpServer server;
    String base;
    Application app;
    DownloadConfig config;
    MediaScanner manager;
    final DownloadObserver observer = new DownloadObserver() {
        @Override
        public void onDownloadListLoaded(DownloadQuery query, List<DownloadBean> list) {
            loaded = list;
        }

        @Override
        public void onDownloadProgressChanged(DownloadBean bean) {
            events.add(bean);
        }

        @Override
        public void onDownloadStatusChanged(DownloadBean bean) {
            events.add(bean);
        }
    };

    @Before
    public void setUp() throws Exception {
        // A fixed seed gives the same body on every run.
        new Random(7).nextBytes(body);
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // serves body slowly (20 chunks, 50 ms apart), honouring "Range: bytes=N-"
        server.createContext("/v.mp4", ex -> {
            String r = ex.getRequestHeaders().getFirst("Range");
            // Strips every non-digit, so "bytes=5000-" gives 5000; only open-ended ranges parse
            // correctly this way.
            int from = r == null ? 0 : Integer.parseInt(r.replaceAll("\\D", ""));
            if (r != null) range = r;
            ex.getResponseHeaders().add("Content-Type", "video/mp4");
            // 200 with the full length, or 206 with the remaining length for a range, e.g. from
            // 5000 the length is 195,000.
            ex.sendResponseHeaders(r == null ? 200 : 206, body.length - from);
            // Write errors, such as the client dropping the connection on pause, are swallowed so
            // the handler thread just ends.
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = from; i < body.length; i += 10_000) {
                    out.write(body, i, Math.min(10_000, body.length - i));
                    out.flush();
                    Thread.sleep(50);
                }
            } catch (Exception closedByClient) {
            }
        });
        // A cached pool serves concurrent requests at once instead of one after another.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
        config = new DownloadConfig();
        config.savePath = new File(app.getFilesDir(), "dl").getPath();
        config.maxRetryNumber = 1;
        // Cleared before scan so each test gets a new singleton rather than one left over from an
        // earlier test.
        MediaScanner.instance = null;
        MediaScanner.scan(app, config);
        manager = MediaScanner.getInstance();
        manager.registerListener(observer);
    }

    @After
    public void tearDown() {
        // Stops the scanner's worker threads and clears the singleton so the next test starts
        // fresh.
        manager.executor.shutdownNow();
        MediaScanner.instance = null;
        server.stop(0);
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 15 seconds, idling the main looper each turn so anything
        // posted to it runs.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    DownloadBean last(int id) {
        // Scans from the end, so it returns the newest bean recorded for the id, or null if there
        // is none.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getId() == id) return events.get(i);
        }
        return null;
    }

    int lastStatus(int id) {
        DownloadBean b = last(id);
        return b == null ? 0 : b.getStatus();
    }

    byte[] fileOf(DownloadBean bean) throws Exception {
        // getLocalUri holds a file URI, which is turned into a path before reading.
        return Files.readAllBytes(new File(new URI(bean.getLocalUri())).toPath());
    }

    @Test
    public void downloadSavesFileAndKeepsExtra() throws Exception {
        DownloadUtil.startSimpleRequest(app, base + "/v.mp4", "{\"url\":\"t\"}");
        // Only one download is queued, so the first recorded event carries its id.
        waitFor(() -> !events.isEmpty() && lastStatus(events.get(0).getId()) == 200);
        DownloadBean done = last(events.get(0).getId());
        assertArrayEquals(body, fileOf(done));
        assertEquals("{\"url\":\"t\"}", done.getExtra());
        assertEquals("video/mp4", done.getMimeType());
        assertEquals(body.length, done.getTotalBytes());
        // a second download of the same name gets its own file
        int second = manager.enqueue(base + "/v.mp4", "{}");
        waitFor(() -> lastStatus(second) == 200);
        assertNotEquals(done.getLocalUri(), last(second).getLocalUri());
        assertArrayEquals(body, fileOf(last(second)));
    }

    @Test
    public void notFoundFails() throws Exception {
        int id = manager.enqueue(base + "/missing.mp4", "{}");
        waitFor(() -> lastStatus(id) == 400);
    }

    @Test
    public void pauseThenResumeCompletesWithRange() throws Exception {
        int id = manager.enqueue(base + "/v.mp4", "{}");
        // Waits until some bytes have arrived, so the pause lands mid-download.
        waitFor(() -> last(id) != null && last(id).getCurrentBytes() > 0);
        manager.pauseTasks(new int[]{id});
        waitFor(() -> lastStatus(id) == 193);
        // After 193, the status reached after pauseTasks, the partial file must still be on disk
        // and shorter than the body.
        long partial = new File(new URI(last(id).getLocalUri())).length();
        assertTrue(partial > 0 && partial < body.length);
        // no service yet: the app resumes through the command bundle
        Bundle bundle = new Bundle();
        bundle.putInt("action", 3);
        bundle.putIntArray("download_ids", new int[]{id});
        manager.sendCommand(bundle);
        // Robolectric records startService instead of running it, so the test builds the service
        // from the captured intent and calls startCommand itself.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        assertNotNull(manager.service);
        waitFor(() -> lastStatus(id) == 200);
        // The resumed request must start after the partial file, e.g. "bytes=40000-" after 40,000
        // bytes were saved.
        assertEquals("bytes=" + partial + "-", range);
        assertArrayEquals(body, fileOf(last(id)));
    }

    @Test
    public void cancelRemovesRecordAndNewManagerListsTheRest() throws Exception {
        int kept = manager.enqueue(base + "/v.mp4", "{\"k\":1}");
        int gone = manager.enqueue(base + "/missing.mp4", "{}");
        // Both downloads must settle, one done and one failed, before the failed one is cancelled.
        waitFor(() -> lastStatus(kept) == 200 && lastStatus(gone) == 400);
        manager.cancelTasks(new int[]{gone});
        waitFor(() -> last(gone).isDeleted());
        // A second scanner on the same config reads the stored records. It should list only the
        // kept download, with its id, status and extra intact.
        MediaScanner fresh = new MediaScanner(app, config);
        fresh.registerListener(observer);
        // The result arrives through onDownloadListLoaded, which sets loaded.
        fresh.query(new DownloadQuery());
        waitFor(() -> loaded != null);
        assertEquals(1, loaded.size());
        assertEquals(kept, loaded.get(0).getId());
        assertEquals(200, loaded.get(0).getStatus());
        assertEquals("{\"k\":1}", loaded.get(0).getExtra());
    }
}
