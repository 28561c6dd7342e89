// Stand-in for FirebaseRemoteConfig, which can't be had here. Values come from the activated cache,
// then from the defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE);
    public final Executor executor;
    /** Fetched values, waiting for activation. */
    public final ConfigCacheClient fetchedConfigsCache;
    /** Activated (current) values. */
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigFetchHandler fetchHandler;
    public final Map<String, String> defaults = new ConcurrentHashMap<>();
    public volatile FirebaseRemoteConfigSettings settings;

    public FirebaseRemoteConfig(Executor executor, ConfigCacheClient fetched, ConfigCacheClient activated, ConfigFetchHandler fetchHandler) {
        this.executor = executor;
        fetchedConfigsCache = fetched;
        activatedConfigsCache = activated;
        this.fetchHandler = fetchHandler;
    }

    public void setDefaults(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // A byte[] value is stored as String.valueOf renders it, the array's identity text,
            // while Firebase's setDefaults decodes the bytes into a string.
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }

    /** "" when no source has the key. */
    public String getString(String key) {
        Task<ConfigContainer> task = activatedConfigsCache.get();
        ConfigContainer active = task.isSuccessful() ? task.getResult() : null;
        if (active != null && active.values.containsKey(key)) {
            return active.values.get(key);
        }
        String value = defaults.get(key);
        return value == null ? "" : value;
    }
}
