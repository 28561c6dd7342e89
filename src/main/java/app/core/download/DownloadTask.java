/*
 * Runs on the MediaScanner executor and downloads each given record id in turn over
 * HttpURLConnection into the record's local file. Construction removes the ids from manager.stops,
 * so a task made after a pause can run them again. run claims each id with begin and frees it with
 * end, which keeps two tasks off one id. download moves the record from 192 to 200, 193 or 400,
 * saving and notifying at each change, while fetch streams the bytes and polls stops between
 * reads.
 */
package app.core.download;

import app.core.util.AppLogger;

import com.sysazo.downloader.DownloadBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/** Downloads the given records one after another (a new task also lifts an earlier pause). */
public class DownloadTask implements Runnable {
    final MediaScanner manager;
    final int[] ids;

    public DownloadTask(MediaScanner manager, int[] ids) {
        this.manager = manager;
        this.ids = ids;
        for (int id : ids) {
            manager.stops.remove(id);
        }
    }

    @Override
    public void run() {
        for (int id : ids) {
            if (manager.begin(id)) {
                try {
                    download(id);
                } finally {
                    // end runs in finally so the id is freed even when download throws; otherwise
                    // begin would refuse that id from then on.
                    manager.end(id);
                }
            }
        }
    }

    void download(int id) {
        DownloadBean bean = manager.get(id);
        // A null bean means the record was cancelled and deleted; a finished one (200) is not
        // downloaded again.
        if (bean == null || bean.getStatus() == 200) {
            return;
        }
        bean.setStatus(192);
        manager.save(bean);
        manager.notifyStatus(bean);
        File file = new File(URI.create(bean.getLocalUri()));
        boolean done;
        // Each failed attempt calls fetch again, which recomputes the resume offset from the file;
        // with maxRetryNumber 2 there are at most three tries before status 400.
        for (int attempt = 0; ; attempt++) {
            try {
                done = fetch(bean, file);
                break;
            } catch (IOException e) {
                AppLogger.log(e);
                if (attempt >= manager.config.maxRetryNumber) {
                    bean.setStatus(400);
                    manager.save(bean);
                    manager.notifyStatus(bean);
                    return;
                }
            }
        }
        if (!done) {
            // paused, or cancelled (then the record is gone)
            if (manager.get(id) != null) {
                bean.setStatus(193);
                manager.save(bean);
                manager.notifyStatus(bean);
            }
            return;
        }
        // Without Content-Length the total stays -1, so it is set to the bytes received and the
        // finished record shows its real size.
        if (bean.getTotalBytes() <= 0) {
            bean.setTotalBytes(bean.getCurrentBytes());
        }
        bean.setStatus(200);
        bean.setComplete(true);
        manager.save(bean);
        manager.notifyProgress(bean);
        manager.notifyStatus(bean);
    }

    /** Writes the response into the file; false when stopped before the end. */
    boolean fetch(DownloadBean bean, File file) throws IOException {
        // Resumes only when the config allows it and a partial file exists, e.g. 4096 bytes on
        // disk makes the request ask for bytes=4096-.
        long offset = manager.config.resume && file.exists() ? file.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(bean.getUri()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + bean.getUri());
            }
            // A server that ignores Range answers with the whole body, so offset falls to 0 and
            // the file is overwritten rather than appended.
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                offset = 0;
            }
            String length = connection.getHeaderField("Content-Length");
            // The total is the bytes already on disk plus the remaining length, e.g. 4096 + 10000
            // = 14096.
            bean.setTotalBytes(length == null ? -1 : offset + Long.parseLong(length));
            bean.setCurrentBytes(offset);
            bean.setMimeType(connection.getContentType());
            manager.save(bean);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, offset > 0);
            try {
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // The stop check runs after each read, and that chunk is not written; the
                    // finally blocks still close both streams and disconnect.
                    if (manager.stops.containsKey(bean.getId())) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    bean.setCurrentBytes(bean.getCurrentBytes() + n);
                    long now = System.currentTimeMillis();
                    // Progress is saved and posted at most once per 300 ms; lastReport starting at
                    // 0 makes the first chunk report at once.
                    if (now - lastReport >= 300) {
                        lastReport = now;
                        manager.save(bean);
                        manager.notifyProgress(bean);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }
}
