/*
 * Static logcat wrapper under one tag: each method writes only when logLevel is at or below its
 * Log priority. For example, setLogLevel(Log.WARN) keeps errors and drops info and debug.
 */
package app.core.util;

import android.util.Log;

/**
 * Writes to logcat; messages below the level set with setLogLevel are dropped.
 */
public class AppLogger {
    public static final String TAG = "AppLogger";
    /**
     * VERBOSE is the lowest priority, so every level is written until setLogLevel raises it.
     */
    public static int logLevel = Log.VERBOSE;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void log(String msg) {
        if (logLevel <= Log.INFO) {
            Log.i(TAG, msg);
        }
    }

    public static void log(Throwable e) {
        error(e);
    }

    public static void debug(String msg) {
        if (logLevel <= Log.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(String format, Object... args) {
        // String.format runs before the level check, so a dropped message is still formatted.
        debug(String.format(format, args));
    }

    public static void error(Throwable e) {
        if (logLevel <= Log.ERROR) {
            Log.e(TAG, String.valueOf(e), e);
        }
    }

    public static void logException(Throwable e) {
        error(e);
    }
}
