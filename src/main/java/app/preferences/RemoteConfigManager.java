package app.preferences;

import app.core.util.AppLogger;

import b.b.a.t.k.d.q;
import b.d.a.b.f.h;
import b.d.b.c_2;
import b.d.b.v.d_2;
import b.d.b.v.f;
import b.d.b.v.k;
import b.d.b.v.n;

import com.twitter.downloader.AppApplication;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigManager {
    /**
     * Local fallback values; the constructor hands them to the config object before the fetch
     * starts.
     */
    public static final Map<String, Object> defaults = new HashMap();
    public static volatile RemoteConfigManager instance = null;
    public String[] keys;
    public f remoteConfig;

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
            remoteConfig = c_2.e().a(n.class).a();
            remoteConfig.a(defaults);
            f config = remoteConfig;
            q.a(config.b_4, new d_2(config, new k(new k.b_2(), null)));
            b.d.b.v.p.k fetchHandler = remoteConfig.f_2;
            // Fetch with a minimum interval of 3600 seconds
            fetchHandler.f.b().b(fetchHandler.c, cacheTask -> b.d.b.v.p.k.a(fetchHandler, 3600L, cacheTask)).a(b.d.b.v.c_2.a).a(new b.d.a.b.f.c_2<Void>() {
                public void a(h<Void> fetchTask) {
                    // Only a successful fetch leads to the follow-up step; a failure is just
                    // logged.
                    if (fetchTask.d()) {
                        Runnable activateAndLog = new Runnable() {
                            public void run() {
                                try {
                                    f currentConfig = remoteConfig;
                                    h<b.d.b.v.p.f> firstCacheTask = currentConfig.c.b();
                                    h<b.d.b.v.p.f> secondCacheTask = currentConfig.d.b();
                                    q.a(new h[]{firstCacheTask, secondCacheTask}).b(currentConfig.b_4, new b.d.b.v.b_2(currentConfig, firstCacheTask, secondCacheTask));
                                    AppLogger.debug("download list ad=" + remoteConfig.b("ad_download_list"));
                                    AppLogger.debug("rate us external store is=" + remoteConfig.b("rate_us_external_state"));
                                    AppLogger.debug("ad sniff video switch is=" + remoteConfig.b("ad_sniff_video_switch"));
                                    // upgrade_version has no entry in the local defaults.
                                    AppLogger.debug("upgrade version =%s", remoteConfig.b("upgrade_version"));
                                    AppLogger.debug("firebase config fetch success.");
                                } catch (Exception e2) {
                                    AppLogger.error(e2);
                                }
                            }
                        };
                        // The follow-up work runs on AppApplication.executor rather than inside
                        // the completion callback.
                        AppApplication.executor.execute(activateAndLog);
                        return;
                    }
                    AppLogger.debug("fetch failed");
                }
            });
        } catch (Exception e) {
            // Any setup exception is logged and swallowed, so the instance still exists, possibly
            // with remoteConfig unset.
            AppLogger.error(e);
        }
    }

    /**
     * Creates the single instance on first use; the second null check stops two threads that both
     * saw null from each building one.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            Class<RemoteConfigManager> cls = RemoteConfigManager.class;
            synchronized (cls) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    public boolean getRemoteBoolean(String str) {
        // Any failure, including a config that was never set up, returns false regardless of the
        // local defaults.
        try {
            return remoteConfig.a(str);
        } catch (Exception e) {
            AppLogger.debug("get remote boolean error");
            AppLogger.error(e);
            return false;
        }
    }
}
