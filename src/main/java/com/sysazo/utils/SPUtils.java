/*
 * Wraps reads and writes of the private "app_settings" preferences file, which is fetched afresh
 * from the app context on each call. Every write is a single-key edit applied asynchronously.
 */
package com.sysazo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import shared.core.AppHolder;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SPUtils {

    public static SharedPreferences getPreferences() {
        return AppHolder.getInstance().appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static Boolean getBoolean(String key) {
        // Returns a boxed value; an unset key reads as false.
        return getPreferences().getBoolean(key, false);
    }

    /**
     * defValue is unboxed for the platform call, so it must not be null.
     */
    public static boolean getBoolean(String key, Boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static String getString(String key) {
        // An unset key reads as the empty string, not null.
        return getPreferences().getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void clear(String key) {
        // After removal, every getter returns its default for this key, such as "" from
        // getString(key).
        getPreferences().edit().remove(key).apply();
    }
}
