/*
 * Sets up process-wide state when the app starts. attachBaseContext runs first and stores a
 * language-wrapped context in AppHolder. onCreate then replaces that entry with the Application
 * itself and records startTime. In the main process only, it sets the log level, starts analytics,
 * listens for locale changes, initialises the SDK, tracks foreground and background through
 * isForeground, and hands a download-directory and media-scan job to the shared executor. Other
 * screens use the static executor and mainHandler, and SplashActivity writes launchState.
 */
package com.twitter.downloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import app.preferences.AppPreferences;
import shared.app.main.receiver.LocaleReceiver;
import shared.core.AppHolder;
import shared.core.download.AppDirectories;
import app.core.download.MediaScanner;
import shared.core.sdk.SdkInitializer;
import app.core.util.AppLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sysazo.downloader.DownloadConfig;
import com.sysazo.utils.SPUtils;
import com.twitter.downloader.analyze.AnalyticsUtil;
import com.twitter.downloader.utils.AppFrontBackHelper;
import com.twitter.downloader.utils.ChangeLanguageUtil;
import com.twitter.downloader.utils.CommonUtil;
import com.twitter.downloader.widget.dialog.ExitDialog;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppApplication extends MultiDexApplication {
    /**
     * Set in onCreate; until then it is 0, so logStartTime would print the full epoch time instead
     * of an elapsed span.
     */
    public static long startTime;
    /**
     * Stays -1 until SplashActivity sets it to 1 in its own onCreate.
     */
    public static int launchState = -1;

    /**
     * Shared background pool, used here for the media scan and by SplashActivity for its startup
     * check; a cached pool creates threads on demand and reuses idle ones.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true and is flipped by the front/back listener registered in onCreate, so it reads
     * true before any transition is reported.
     */
    public static boolean isForeground = true;

    /**
     * Logs the milliseconds since onCreate recorded startTime, e.g. a call 420 ms later prints
     * "tag, t=420".
     */
    public static void logStartTime(String tag) {
        long startTimeDiff = System.currentTimeMillis() - startTime;
        Log.i("START_TIME", tag + ", t=" + startTimeDiff);
    }

    public static Context getAppContext() {
        return AppHolder.getInstance().appContext;
    }

    /**
     * Runs before onCreate. On API 24 and up, ChangeLanguageUtil wraps the base context, and that
     * wrapper is both stored and passed to super. On older versions the base context's language is
     * updated in place and the base itself is used.
     */
    @Override
    public void attachBaseContext(Context base) {
        AppHolder.getInstance().appContext = base;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = ChangeLanguageUtil.wrapContext(base);
            AppHolder.getInstance().appContext = context;
            super.attachBaseContext(context);
        } else {
            ChangeLanguageUtil.updateLanguage(base);
            super.attachBaseContext(base);
        }

    }

    public final void registerLocaleReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        // react to system locale changes
        registerReceiver(new LocaleReceiver(), filter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
        // Overwrites the context stored in attachBaseContext, so from here on getAppContext
        // returns the Application rather than the language wrapper.
        AppHolder.getInstance().appContext = this;
        // Other processes of the app skip all the setup below and only reach the timing log.
        if (CommonUtil.isMainProcess(this)) {
            AppLogger.setLogLevel(Log.WARN);
            AnalyticsUtil.init(this);

            registerLocaleReceiver();
            SdkInitializer.init();

            postIdleTask();

            new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                    AppLogger.log("AppFrontBackHelper on front");
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "enter_browser_from_recent");
                    // The bundle always holds the single "action" entry put just above, so the
                    // event is logged with it.
                    if (bundle.size() == 0) {
                        FirebaseAnalytics.getInstance(getAppContext()).logEvent("phoenix_proactive", null);
                    } else {
                        FirebaseAnalytics.getInstance(getAppContext()).logEvent("phoenix_proactive", bundle);
                    }
                    isForeground = true;
                }

                @Override
                public void onBack() {
                    AppLogger.log("AppFrontBackHelper on back");
                    isForeground = false;
                }


            });

            // Runs off the main thread: it creates the download folder if missing, builds the
            // DownloadConfig and passes both to MediaScanner.
            Runnable scanRunnable = new Runnable() {
                @Override
                public void run() {
                    File file = new File(AppPreferences.getDownloadPath());
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    // The stored task count plus one, e.g. the default 2 gives a limit of 3.
                    int downloadLimit = SPUtils.getInt("download_task_num", 2) + 1;
                    DownloadConfig downloadConfig = new DownloadConfig();
                    downloadConfig.savePath = file.getAbsolutePath();
                    downloadConfig.resume = true;
                    downloadConfig.overwrite = false;
                    downloadConfig.concurrentDownloadLimit = downloadLimit;
                    downloadConfig.maxRetryNumber = 0;
                    // fall back to defaults for unset values
                    if (downloadConfig.savePath == null) {
                        downloadConfig.savePath = AppDirectories.defaultDownloadDir.getAbsolutePath();
                    }
                    // Only reached with a limit of 0, that is a stored count of -1, which becomes
                    // 3.
                    if (downloadConfig.concurrentDownloadLimit == 0) {
                        downloadConfig.concurrentDownloadLimit = 3;
                    }
                    // maxRetryNumber was just set to 0, so this always replaces it, leaving 4
                    // retries.
                    if (downloadConfig.maxRetryNumber == 0) {
                        downloadConfig.maxRetryNumber = 4;
                    }
                    MediaScanner.scan(AppApplication.this, downloadConfig);
                }
            };
            executor.execute(scanRunnable);
        } else {
            AppLogger.log("not main process, ignore application init");
        }
        // Reached by both branches, so every process logs the time spent in onCreate.
        logStartTime("Application end");
    }

    public final void postIdleTask() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);
    }


    public static void showExitDialog(Activity activity) {
        new ExitDialog().show(activity, ExitDialog.class.getSimpleName());
    }

}
