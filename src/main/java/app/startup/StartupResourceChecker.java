/*
 * Checks free memory and free internal storage and closes the app when either is too low. Memory
 * is checked first; storage is examined only when at least 50 MiB of memory is available. The
 * toast and System.exit go through runOnUiThread, so the toast shows on the UI thread whichever
 * thread runs the check.
 */
package app.startup;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import app.core.util.AppLogger;
import app.core.util.AppUtils;

import com.twitter.downloader.activity.SplashActivity;
import com.twitter.downloader.widget.XToast;

import java.io.File;

public class StartupResourceChecker implements Runnable{

    public final SplashActivity activity;

    public StartupResourceChecker(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes, and >> 20 divides by 1,048,576 to give whole MiB. So 52,428,800
        // bytes yields 50 and passes, while 52,428,799 yields 49 and exits.
        if (memoryInfo.availMem >> 20 < 50L) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    XToast.showToast("no enough memory");
                    System.exit(0);
                }
            });
        } else {
            File dataDirectory = Environment.getDataDirectory();
            StatFs statFs = new StatFs(dataDirectory.getPath());
            long availableBlocks = statFs.getAvailableBlocksLong();
            long blockSize = statFs.getBlockSizeLong();
            // The product is free bytes, divided twice into MiB. For example, 20,000 blocks of
            // 4,096 bytes give 81,920,000 bytes, or 78 MiB. That is below 100, so the low-storage
            // branch runs.
            if (availableBlocks * blockSize / 1024L / 1024L < 100L) {
                AppLogger.debug("TTT storage less than 100MB");
                // Low storage alone only logs. The app exits only if this block throws, such as
                // when AppUtils.getCacheDir() returns null.
                try {
                    File cacheFile = AppUtils.getCacheDir();
                    String[] names = {"tab_image_cache_file"};
                    // A missing base directory counts as unusable storage
                    if (cacheFile == null) {
                        throw new NullPointerException("directorydirectory must not be null");
                    }
                    for (String name : names) {
                        cacheFile = new File(cacheFile, name);
                    }
                } catch (Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            XToast.showToast("Not enough storage available");
                            System.exit(0);
                        }
                    });
                }
            }
        }
    }

}
