package app.downloader.main.parser;

import android.app.Activity;
import android.view.ViewGroup;

import com.twitter.downloader.bean.DownloadItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the parsing workers of one screen and the results found so far.
 */
public class DownloadHelper {
    // Found videos by tweet link, shared by every screen (main thread only).
    public static final Map<String, DownloadItem> resultCache = new HashMap<String, DownloadItem>();

    public final Activity activity;
    // Where the workers put their web views.
    public final ViewGroup container;
    // The worker slot the next link goes to.
    public int key = 0;
    public final Map<Integer, DownloadWorker> workers = new HashMap<Integer, DownloadWorker>();

    public DownloadHelper(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }
}
