// Stand-in for Firebase's RemoteConfigComponent, which can't be had here.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.File;
import java.util.concurrent.Executor;

public class RemoteConfigComponent {
    private final Context context;
    private final Executor executor;
    private FirebaseRemoteConfig config;

    public RemoteConfigComponent(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    /** The default FirebaseRemoteConfig; its caches are files in the app's files dir. */
    public synchronized FirebaseRemoteConfig getDefault() {
        if (config == null) {
            File dir = context.getFilesDir();
            ConfigCacheClient fetched = new ConfigCacheClient(new File(dir, "frc_fetched.json"));
            ConfigCacheClient activated = new ConfigCacheClient(new File(dir, "frc_activated.json"));
            // Passes no defaults cache, unlike Firebase, which also keeps a defaults cache beside
            // fetched and activated ones.
            config = new FirebaseRemoteConfig(executor, fetched, activated, new ConfigFetchHandler(context, executor, fetched));
        }
        return config;
    }
}
