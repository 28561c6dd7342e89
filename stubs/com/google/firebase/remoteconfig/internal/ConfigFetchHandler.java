// Stand-in for Firebase's ConfigFetchHandler, which can't be had here. Its "server" is
// remote_config.json (an object of key -> value) in the app's files dir.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    public final Context context;
    public final Executor executor;
    /** Where fetched values go. */
    public final ConfigCacheClient fetchedConfigsCache;
    private final SharedPreferences prefs;

    public ConfigFetchHandler(Context context, Executor executor, ConfigCacheClient fetched) {
        this.context = context;
        this.executor = executor;
        this.fetchedConfigsCache = fetched;
        this.prefs = context.getSharedPreferences("frc_fetch", Context.MODE_PRIVATE);
    }

    /**
     * Fetches unless the last successful fetch is under minimumIntervalSeconds old; then the cached
     * fetched values stand. A missing or bad server file fails the task.
     */
    public static Task<ConfigContainer> fetchIfCacheExpired(ConfigFetchHandler handler, long minimumIntervalSeconds, Task<ConfigContainer> cacheTask) {
        long now = System.currentTimeMillis();
        long last = handler.prefs.getLong("last_fetch_time", 0L);
        if (cacheTask.isSuccessful() && now - last < minimumIntervalSeconds * 1000L) {
            Log.d("RemoteConfig", "fetch throttled, last fetch at " + last);
            return cacheTask;
        }
        try {
            File server = new File(handler.context.getFilesDir(), "remote_config.json");
            ConfigContainer fetched = new ConfigContainer(ConfigContainer.valuesOf(new JSONObject(ConfigCacheClient.readText(server))), now);
            handler.fetchedConfigsCache.put(fetched);
            handler.prefs.edit().putLong("last_fetch_time", now).apply();
            Log.d("RemoteConfig", "fetched " + fetched.values);
            return Tasks.forResult(fetched);
        } catch (Exception ex) {
            Log.w("RemoteConfig", "fetch failed: " + ex);
            return Tasks.forException(ex);
        }
    }
}
