// Stand-in for Firebase's ConfigFetchHandler (compiled name b.d.b.v.p.k), which can't be had here.
// Its "server" is remote_config.json (an object of key -> value) in the app's files dir.
package b.d.b.v.p;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import b.d.a.b.f.h;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.Executor;

public class k {
    public final Context context;
    public final Executor c;
    /** Where fetched values go. */
    public final e f;
    private final SharedPreferences prefs;

    public k(Context context, Executor executor, e fetched) {
        this.context = context;
        this.c = executor;
        this.f = fetched;
        this.prefs = context.getSharedPreferences("frc_fetch", Context.MODE_PRIVATE);
    }

    /**
     * Fetches unless the last successful fetch is under minimumIntervalSeconds old; then the cached
     * fetched values stand. A missing or bad server file fails the task.
     */
    public static h<f> a(k handler, long minimumIntervalSeconds, h<f> cacheTask) {
        long now = System.currentTimeMillis();
        long last = handler.prefs.getLong("last_fetch_time", 0L);
        if (cacheTask.d() && now - last < minimumIntervalSeconds * 1000L) {
            Log.d("RemoteConfig", "fetch throttled, last fetch at " + last);
            return cacheTask;
        }
        try {
            File server = new File(handler.context.getFilesDir(), "remote_config.json");
            f fetched = new f(b.d.b.v.p.f.valuesOf(new JSONObject(e.readText(server))), now);
            handler.f.put(fetched);
            handler.prefs.edit().putLong("last_fetch_time", now).apply();
            Log.d("RemoteConfig", "fetched " + fetched.values);
            return h.forResult(fetched);
        } catch (Exception ex) {
            Log.w("RemoteConfig", "fetch failed: " + ex);
            return h.forException(ex);
        }
    }
}
