/*
 * Lazily creates one holder for Firebase Remote Config and seeds it with in-app defaults.
 * Construction sets the config settings and starts a fetch through the fetch handler. When the
 * fetch succeeds, it activates the fetched values on the app executor by chaining onto both the
 * fetched and the activated config caches. getRemoteBoolean reads a flag and returns false
 * whenever the read throws.
 */
package app.preferences;

import app.core.util.AppLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.FetchSuccessContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsCallable;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.twitter.downloader.AppApplication;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigManager {
    /**
     * Values returned for these keys until a remote value for the key has been activated.
     */
    public static final Map<String, Object> defaults = new HashMap();
    public static volatile RemoteConfigManager instance = null;
    public String[] keys;
    public FirebaseRemoteConfig remoteConfig;

    static {
        defaults.put("rate_us_external_state", false);
        defaults.put("ad_sniff_video_switch", false);
        defaults.put("ad_download_list", false);
        defaults.put("ad_sniff_video_type", "A");
        defaults.put("home_ad_switch", true);
        defaults.put("myfile_ad_switch", false);
    }

    public RemoteConfigManager() {
        try {
            // If anything in this block throws, the error is only logged. If it fails here,
            // remoteConfig stays null and getRemoteBoolean's catch returns false for every key.
            remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
            remoteConfig.setDefaults(defaults);
            // Applies default settings through the config's executor; the constructor does not
            // wait for this task.
            Tasks.call(remoteConfig.executor, new SetConfigSettingsCallable(remoteConfig, new FirebaseRemoteConfigSettings(new FirebaseRemoteConfigSettings.Builder())));
            // The fetched-config cache is read first so the handler can compare its age against
            // the interval before fetching from the network.
            ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
            // Fetch with a minimum interval of 3600 seconds
            fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, cacheTask -> ConfigFetchHandler.fetchIfCacheExpired(fetchHandler, 3600L, cacheTask)).onSuccessTask(FetchSuccessContinuation.INSTANCE).addOnCompleteListener(new OnCompleteListener<Void>() {
                public void onComplete(Task<Void> fetchTask) {
                    // On failure the result is only logged, so values stay at the defaults or at
                    // whatever was activated earlier.
                    if (fetchTask.isSuccessful()) {
                        Runnable activateAndLog = new Runnable() {
                            public void run() {
                                try {
                                    Task<ConfigContainer> fetchedTask = remoteConfig.fetchedConfigsCache.get();
                                    Task<ConfigContainer> activatedTask = remoteConfig.activatedConfigsCache.get();
                                    // Activation waits for both caches to load. The log lines
                                    // below do not wait for it, so they can print values from
                                    // before this activation.
                                    Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(remoteConfig.executor, new ActivateContinuation(remoteConfig, fetchedTask, activatedTask));
                                    AppLogger.debug("download list ad=" + remoteConfig.getString("ad_download_list"));
                                    AppLogger.debug("rate us external store is=" + remoteConfig.getString("rate_us_external_state"));
                                    AppLogger.debug("ad sniff video switch is=" + remoteConfig.getString("ad_sniff_video_switch"));
                                    AppLogger.debug("upgrade version =%s", remoteConfig.getString("upgrade_version"));
                                    AppLogger.debug("firebase config fetch success.");
                                } catch (Exception e) {
                                    AppLogger.error(e);
                                }
                            }
                        };
                        // Activation and logging run on the app's executor instead of the
                        // completion listener's thread.
                        AppApplication.executor.execute(activateAndLog);
                        return;
                    }
                    AppLogger.debug("fetch failed");
                }
            });
        } catch (Exception e) {
            AppLogger.error(e);
        }
    }

    /**
     * Double-checked locking: the volatile field lets other threads see the instance only after it
     * is fully constructed, and the second null check inside the lock stops two threads from both
     * constructing it.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Any failure, including a null remoteConfig, is logged and reported as false.
     */
    public boolean getRemoteBoolean(String key) {
        try {
            return remoteConfig.getBoolean(key);
        } catch (Exception e) {
            AppLogger.debug("get remote boolean error");
            AppLogger.error(e);
            return false;
        }
    }
}
