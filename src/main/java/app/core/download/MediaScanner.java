/*
 * Keeps one SQLite table of download records and runs a DownloadTask for each enqueued id on a
 * fixed-size pool. enqueue reserves a file name, inserts a 190 row and queues a task. pauseTasks
 * and cancelTasks write into stops, which running tasks poll. Under the object lock, begin and end
 * keep active so that each id runs on at most one thread. Every state change goes through save and
 * then notifyProgress or notifyStatus, which post a parcel copy of the bean to the main thread.
 * Whichever of getInstance or scan runs first creates the shared instance.
 */
package app.core.download;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import app.core.util.AppLogger;
import app.preferences.AppPreferences;

import com.sysazo.downloader.DownloadBean;
import com.sysazo.downloader.DownloadConfig;
import com.sysazo.downloader.DownloadQuery;
import com.sysazo.downloader.DownloadService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import shared.core.AppHolder;

/**
 * The app's download manager: records in SQLite, downloads on {@link #executor} (at most
 * concurrentDownloadLimit at once), listeners called on the main thread.
 * Statuses: 190 queued, 192 running, 193 paused, 200 done, 400 failed.
 */
public class MediaScanner {
    /**
     * The shared instance, created under the class lock by getInstance or scan.
     */
    public static MediaScanner instance;
    static final String TABLE = "downloads";
    /**
     * The order matters: load reads the cursor columns by index in exactly this order.
     */
    static final String[] COLUMNS = {"id", "uri", "local_uri", "mime_type", "status", "current_bytes",
            "total_bytes", "extra", "create_time"};

    public DownloadService service;
    /**
     * Core and maximum size both equal concurrentDownloadLimit; the unbounded queue holds the
     * tasks waiting for a thread.
     */
    public final ThreadPoolExecutor executor;
    DownloadConfig config;
    final Context context;
    final SQLiteOpenHelper db;
    final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets the main thread iterate while other threads register or unregister.
     */
    final List<DownloadObserver> listeners = new CopyOnWriteArrayList<>();
    /**
     * One listener per id; post removes it once a final status or a deletion has been delivered.
     */
    final Map<Integer, DownloadObserver> bound = new ConcurrentHashMap<>();
    /** Ids asked to stop: 193 paused, 0 cancelled. A new DownloadTask clears its ids. */
    final Map<Integer, Integer> stops = new ConcurrentHashMap<>();
    /** Ids a DownloadTask is downloading now (guarded by this). */
    final Set<Integer> active = new HashSet<>();

    MediaScanner(Context context, DownloadConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        int n = config.concurrentDownloadLimit;
        // With an unbounded queue the pool never grows past its core size, so core and maximum are
        // equal; allowCoreThreadTimeOut lets idle threads end after 30 s.
        executor = new ThreadPoolExecutor(n, n, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        // The table is created on the first open of version 1; onUpgrade does nothing.
        db = new SQLiteOpenHelper(this.context, "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT,"
                        + " local_uri TEXT, mime_type TEXT, status INTEGER, current_bytes INTEGER,"
                        + " total_bytes INTEGER, extra TEXT, create_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        };
    }

    /** The manager; before scan() it runs with the default config. */
    public static synchronized MediaScanner getInstance() {
        if (instance == null) {
            instance = new MediaScanner(AppHolder.getInstance().appContext, new DownloadConfig());
        }
        return instance;
    }

    /** Starts the manager with the app's config (or applies it to the one already running). */
    public static synchronized void scan(Application application, DownloadConfig config) {
        if (instance == null) {
            instance = new MediaScanner(application, config);
            return;
        }
        // Later enqueue calls read savePath, overwrite and resume from this config; running tasks
        // read maxRetryNumber and resume from it on their next use.
        instance.config = config;
        int n = config.concurrentDownloadLimit;
        // The setters are ordered so that core never exceeds maximum at any step: going 2→4 raises
        // the maximum first, and going 4→2 lowers the core first.
        if (n > instance.executor.getMaximumPoolSize()) {
            instance.executor.setMaximumPoolSize(n);
            instance.executor.setCorePoolSize(n);
        } else {
            instance.executor.setCorePoolSize(n);
            instance.executor.setMaximumPoolSize(n);
        }
    }

    public void updateDownloadPath(String path) {
        // Only later enqueue calls use the new path; existing records keep their local_uri.
        config.savePath = path;
    }

    public void registerListener(DownloadObserver listener) {
        // Duplicates are skipped so that one listener gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(DownloadObserver listener) {
        listeners.remove(listener);
    }

    /** Ties a listener to one download until it ends (replaces the one bound before). */
    public void bindListener(int id, DownloadObserver listener) {
        bound.put(id, listener);
    }

    /** Hands every record, newest first, to the registered listeners. */
    public void query(final DownloadQuery query) {
        // load reads every row; the query object is only handed back to the listeners.
        final List<DownloadBean> list = load(null, null);
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadObserver listener : listeners) {
                    listener.onDownloadListLoaded(query, list);
                }
            }
        });
    }

    /** Queues a download of uri into the save path; returns the record id. */
    public int enqueue(String uri, String extra) {
        File dir = new File(config.savePath != null ? config.savePath : AppPreferences.getDownloadPath());
        dir.mkdirs();
        // The name is the uri's last path segment, e.g. .../clip.mp4?x=1 gives clip.mp4, and a uri
        // with no path gives "download".
        String name = Uri.parse(uri).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "download";
        }
        File file = new File(dir, name);
        // dot > 0 keeps a name like .hidden whole as base; a.mp4 splits into a and .mp4, so taken
        // names become a(1).mp4, a(2).mp4.
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        try {
            if (config.overwrite) {
                // With overwrite the old file is removed and the new download writes at the same
                // path.
                file.delete();
            } else {
                // createNewFile reserves the name, so two downloads never share a file
                for (int i = 1; !file.createNewFile(); i++) {
                    file = new File(dir, base + "(" + i + ")" + ext);
                }
            }
        } catch (IOException e) {
            // On an IO failure the record is still inserted, pointing at the last name tried.
            AppLogger.log(e);
        }
        long now = System.currentTimeMillis();
        ContentValues v = new ContentValues();
        v.put("uri", uri);
        v.put("local_uri", Uri.fromFile(file).toString());
        v.put("status", 190);
        v.put("current_bytes", 0L);
        v.put("total_bytes", -1L);
        v.put("extra", extra);
        v.put("create_time", now);
        // insert returns the new row id as a long, narrowed here to the int id used everywhere
        // else.
        int id = (int) db.getWritableDatabase().insert(TABLE, null, v);
        // Listeners see the new queued record before its task is handed to the executor.
        notifyStatus(new DownloadBean(id, uri, Uri.fromFile(file).toString(), null, 190, 0, -1, extra, now));
        executor.execute(new DownloadTask(this, new int[]{id}));
        return id;
    }

    /** Stops these downloads; they wait as paused (193). */
    public void pauseTasks(int[] ids) {
        for (int id : ids) {
            synchronized (this) {
                // stops is written before active is read, and both happen under the lock that
                // begin uses. A task therefore either sees the stop in begin, or is already active
                // and sees it in its read loop.
                stops.put(id, 193);
                if (active.contains(id)) {
                    continue; // the running task marks it when it stops
                }
            }
            DownloadBean bean = get(id);
            // Only unfinished records (below 200) become paused; done or failed ones keep their
            // status.
            if (bean != null && bean.getStatus() < 200) {
                bean.setStatus(193);
                save(bean);
                notifyStatus(bean);
            }
        }
    }

    /** Stops these downloads and deletes their records (the file stays). */
    public void cancelTasks(int[] ids) {
        for (int id : ids) {
            // The stop is set first so that a running fetch quits on its next read; DownloadTask
            // then finds the row gone and writes no 193.
            stops.put(id, 0);
            DownloadBean bean = get(id);
            if (bean != null) {
                db.getWritableDatabase().delete(TABLE, "id=?", new String[]{String.valueOf(id)});
                // The deleted flag makes post remove the listener bound to this id.
                bean.setDeleted(true);
                notifyStatus(bean);
            }
        }
    }

    /** Starts DownloadService with the bundle as extras (action 3 + "download_ids" resumes). */
    public void sendCommand(Bundle bundle) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    synchronized boolean begin(int id) {
        // Refused while a stop is pending for the id or another task already holds it.
        return !stops.containsKey(id) && active.add(id);
    }

    synchronized void end(int id) {
        active.remove(id);
    }

    List<DownloadBean> load(String where, String[] args) {
        List<DownloadBean> list = new ArrayList<>();
        // Newest first; rows with equal create_time fall back to the higher id.
        Cursor c = db.getReadableDatabase().query(TABLE, COLUMNS, where, args, null, null,
                "create_time DESC, id DESC");
        try {
            while (c.moveToNext()) {
                list.add(new DownloadBean(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getInt(4), c.getLong(5), c.getLong(6), c.getString(7), c.getLong(8)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    DownloadBean get(int id) {
        List<DownloadBean> list = load("id=?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Only mime_type, status and byte counts are written; uri, local_uri, extra and create_time
     * keep their inserted values.
     */
    void save(DownloadBean bean) {
        ContentValues v = new ContentValues();
        v.put("mime_type", bean.getMimeType());
        v.put("status", bean.getStatus());
        v.put("current_bytes", bean.getCurrentBytes());
        v.put("total_bytes", bean.getTotalBytes());
        // After cancelTasks the row is gone, so the update matches nothing and changes nothing.
        db.getWritableDatabase().update(TABLE, v, "id=?", new String[]{String.valueOf(bean.getId())});
    }

    void notifyProgress(DownloadBean bean) {
        post(bean, false);
    }

    void notifyStatus(DownloadBean bean) {
        post(bean, true);
    }

    /** Sends a snapshot of the bean to the registered listeners and the one bound to its id. */
    private void post(DownloadBean bean, final boolean statusChanged) {
        // The parcel round trip gives the main thread a snapshot that later setCurrentBytes calls
        // on the download thread do not change.
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        final DownloadBean copy = DownloadBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        main.post(new Runnable() {
            @Override
            public void run() {
                List<DownloadObserver> targets = new ArrayList<>(listeners);
                // A status of 200 or more, or a deletion, unbinds the listener as it is called;
                // other events leave it bound.
                DownloadObserver boundListener = statusChanged && (copy.getStatus() >= 200 || copy.isDeleted())
                        ? bound.remove(copy.getId()) : bound.get(copy.getId());
                // A listener that is both registered and bound is called only once.
                if (boundListener != null && !targets.contains(boundListener)) {
                    targets.add(boundListener);
                }
                for (DownloadObserver listener : targets) {
                    if (statusChanged) {
                        listener.onDownloadStatusChanged(copy);
                    } else {
                        listener.onDownloadProgressChanged(copy);
                    }
                }
            }
        });
    }
}
