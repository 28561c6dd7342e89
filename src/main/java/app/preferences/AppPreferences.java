/*
 * Reads and writes user settings in SPUtils key storage and applies some of them to the running
 * app. Night mode goes into the resources' configuration, full screen goes to an activity window,
 * and the download folder is resolved to a path. Each getter supplies its own default when a key
 * is absent, while the setters only store a value. getDownloadPath falls back to a public
 * Downloads subfolder named after appName, and resetDownloadPath clears the saved path and then
 * passes the resolved fallback to MediaScanner.
 */
package app.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import shared.core.AppHolder;
import app.core.download.MediaScanner;
import app.core.util.AppLogger;
import app.core.util.ResourceHelper;

import com.sysazo.utils.SPUtils;
import com.twitter.downloader.utils.CommonUtil;

import java.io.File;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class AppPreferences {
    /**
     * Used as the subfolder name under the public Downloads directory in every getDownloadPath
     * fallback.
     */
    public static String appName;

    static {
        appName = "TwitterDownloader";
    }

    /**
     * Applies the mode twice: first to the application context's resources, then to the given
     * context's resources, so that both report the same night setting.
     */
    public static void applyNightMode(Context context, boolean enabled) {
        DisplayMetrics displayMetrics = AppHolder.getInstance().appContext.getResources().getDisplayMetrics();
        Configuration configuration = AppHolder.getInstance().appContext.getResources().getConfiguration();
        // The night bits are cleared before OR-ing in YES or NO, because OR alone could never turn
        // an earlier YES back into NO.
        configuration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        // The application context is updated first.
        configuration.uiMode = enabled ? Configuration.UI_MODE_NIGHT_YES | configuration.uiMode : configuration.uiMode | Configuration.UI_MODE_NIGHT_NO;
        AppHolder.getInstance().appContext.getResources().updateConfiguration(configuration, displayMetrics);
        // The flag is written only when it differs. After this write, the same check further down
        // finds the value already equal and skips its write.
        if (SPUtils.getBoolean("settings_night_mode") != enabled) {
            SPUtils.put("settings_night_mode", enabled);
        }
        DisplayMetrics contextDisplayMetrics = context.getResources().getDisplayMetrics();
        Configuration contextConfiguration = context.getResources().getConfiguration();
        contextConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        contextConfiguration.uiMode = (enabled ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO) | contextConfiguration.uiMode;
        context.getResources().updateConfiguration(contextConfiguration, contextDisplayMetrics);
        if (SPUtils.getBoolean("settings_night_mode") != enabled) {
            SPUtils.put("settings_night_mode", enabled);
        }
    }

    public static void applyFullScreen(Activity activity, boolean enabled) {
        SPUtils.put("settings_full_screen", enabled);
        // On notch screens the window flag is left unchanged, but the preference was still saved
        // above.
        if (!CommonUtil.isNotchScreen(activity)) {
            if (enabled) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * The order of checks is: a saved folder that exists or can be created is returned; a saved
     * folder that cannot be created is cleared and replaced by Downloads/appName; with nothing
     * saved, SDK above Q uses the app's private files directory; otherwise Downloads/appName is
     * used. Any exception clears the saved path and returns Downloads/appName.
     */
    public static String getDownloadPath() {
        String savedPath = SPUtils.getString("download_path");
        try {
            if (!TextUtils.isEmpty(savedPath)) {
                File file = new File(savedPath);
                // mkdirs runs only when the folder is missing. For example, a saved path whose
                // folder was deleted is recreated and then returned.
                if (file.exists() || file.mkdirs()) {
                    return file.getAbsolutePath();
                }
                // Clearing the key means later calls skip the failing path and go straight to the
                // default branches.
                SPUtils.clear("download_path");
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + appName;
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                return AppHolder.getInstance().appContext.getFilesDir().getAbsolutePath();
            } else {
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + appName;
            }
        } catch (Exception e) {
            AppLogger.error(e);
            SPUtils.clear("download_path");
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + appName;
        }
    }

    public static void setUaSelected(boolean selected) {
        SPUtils.put("settings_ua_selected_v1", selected);
    }

    public static void setMessageNotification(boolean enabled) {
        SPUtils.put("msg_notification", enabled);
    }

    public static void setLanguageName(String name) {
        SPUtils.put("language_name", name);
    }

    public static void setSearchEngine(int engine) {
        SPUtils.put("search_engines", engine);
    }

    public static void setBrightness(boolean enabled) {
        SPUtils.put("settings_brightness", enabled);
    }

    /**
     * Unlike getDownloadPath, this never creates the folder, so a saved path whose folder is
     * missing counts as absent.
     */
    public static boolean hasDownloadPath() {
        String savedPath = SPUtils.getString("download_path");
        return !TextUtils.isEmpty(savedPath) && new File(savedPath).exists();
    }

    /**
     * The empty string makes getDownloadPath take its no-saved-path branch, and MediaScanner is
     * handed that result.
     */
    public static void resetDownloadPath() {
        SPUtils.put("download_path", "");
        MediaScanner.getInstance().updateDownloadPath(getDownloadPath());
    }

    public static boolean isDoNotTrack() {
        return SPUtils.getBoolean("do_not_track", false);
    }

    public static boolean isThirdPartyDownloader() {
        return SPUtils.getBoolean("third_party_downloader", false);
    }

    /**
     * Notifications count as on until the user turns them off.
     */
    public static boolean isMessageNotificationEnabled() {
        return SPUtils.getBoolean("msg_notification", true);
    }

    public static String getLanguageName() {
        // A missing or empty stored name means "follow the device". The localized device-language
        // label is returned instead, and LanguageSelectListener maps that label back to "".
        if (TextUtils.isEmpty(SPUtils.getString("language_name", ""))) {
            return ResourceHelper.getString(R.string.settings_language_device_language);
        }
        return SPUtils.getString("language_name", "English");
    }

    public static boolean isNightMode() {
        return SPUtils.getBoolean("settings_night_mode");
    }

    public static int getSearchEngine() {
        // Engine index 0 is used when nothing has been chosen.
        return SPUtils.getInt("search_engines", 0);
    }

    public static boolean isFullScreen() {
        return SPUtils.getBoolean("settings_full_screen", false);
    }

    public static boolean isSlideEnabled() {
        return SPUtils.getBoolean("settings_slide_enable", true);
    }

    public static boolean isAdBlockEnabled() {
        return SPUtils.getBoolean("settings_ad_block", true);
    }

    public static boolean isFullVersion() {
        return SPUtils.getBoolean("settings_full_version", false);
    }

    public static boolean isBrightnessEnabled() {
        return SPUtils.getBoolean("settings_brightness");
    }
}
