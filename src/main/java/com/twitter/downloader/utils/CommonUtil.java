/*
 * Gathers small app-wide checks and actions: whether this is the main process, whether the user's
 * country is on the GDPR list, restarting the app, sharing text and detecting a display cutout.
 * isEU reads the developer setting stored through SPUtils before it falls back to telephony and
 * locale data.
 */
package com.twitter.downloader.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowInsets;

import com.sysazo.utils.SPUtils;

import shared.core.AppHolder;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CommonUtil {
    /**
     * Countries where the GDPR applies: the EU, the rest of the EEA and the UK.
     */
    public static final List<String> GDPR_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE", "IS", "LI", "NO", "GB");

    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            // Finds this process by pid and treats it as main only when its name equals the
            // package name, the name the main process runs under by default.
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        // When the process list is null or has no entry for this pid, the process counts as main.
        return true;
    }

    /**
     * The country set on the developer screen wins; else the SIM's, else the network's, else the
     * locale's.
     */
    public static boolean isEU() {
        String country = SPUtils.getString("country_custom_key", "");
        if (TextUtils.isEmpty(country)) {
            TelephonyManager telephony = (TelephonyManager) AppHolder.getInstance().appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                country = telephony.getSimCountryIso();
                if (TextUtils.isEmpty(country)) {
                    country = telephony.getNetworkCountryIso();
                }
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Telephony returns lowercase ISO codes, so "de" becomes "DE" and matches. An empty locale
        // country matches nothing and gives false.
        return GDPR_COUNTRIES.contains(country.toUpperCase(Locale.ROOT));
    }

    /**
     * Closes the app's screens and starts it again in a new process, whose Application applies the
     * stored language.
     */
    public static void closeApplication(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TASK together with NEW_TASK starts the launch screen as the root of a fresh task,
        // replacing the old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finishAffinity();
        // Killing the process after starting the intent makes the new screen come up in a new
        // process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, ""));
    }

    public static boolean isNotchScreen(Activity activity) {
        // getDisplayCutout needs API level P, so older devices report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // The root insets are null until the decor view is attached, and then the screen counts as
        // having no notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * This is the store build, not a version pre-installed by a device maker.
     */
    public static boolean isPreInstallVersion() {
        return false;
    }
}
