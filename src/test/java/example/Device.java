package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import app.core.download.MediaScanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/**
 * The host's part of a start: the device state the startup checks read, as a phone has it, and
 * Android's launch of the app from its launcher entry.
 */
public class Device {

    public static void setUp() {
        // one process, one download manager: drop the one an earlier test's app left behind
        MediaScanner.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 2^21 blocks of 4 KiB: 8 GiB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 21, 1 << 21, 1 << 21);
    }

    /**
     * Starts the manifest's MAIN/LAUNCHER activity, lets the splash's delays pass and follows the
     * activity it opens; returns that one, running.
     */
    public static Activity launch() throws Exception {
        setUp();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return start(shadowOf(splash).getNextStartedActivity());
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
