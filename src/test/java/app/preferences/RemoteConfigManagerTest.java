/*
 * Robolectric tests of the remote-config singleton and of analytics events and user properties.
 * setUp nulls three static instances, so each test builds them again against its own application.
 * Config values are polled with within, which runs queued main-thread work between 20 ms sleeps,
 * because a value may change only after getInstance has returned. Analytics checks read the events
 * and userProperties held by the FirebaseAnalytics instance.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.twitter.downloader.analyze.AnalyticsUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Fresh singletons on this test's application.
        RemoteConfigManager.instance = null;
        FirebaseApp.instance = null;
        FirebaseAnalytics.instance = null;
    }

    /** Polls (running main-thread work) until the condition holds or the time is up. */
    private static boolean within(long millis, BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. For example, within(1000, ...) keeps trying for about
        // one second, which is at most about fifty passes of 20 ms each plus the time spent
        // idling.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Main-thread work runs before each check, so a result posted back to the main thread
            // is applied before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void fetchedConfigTurnsHomeAdOff() throws Exception {
        // The config file is written into filesDir before getInstance is called. The test then
        // expects home_ad_switch to read false within five seconds.
        Files.write(new File(context.getFilesDir(), "remote_config.json").toPath(),
                "{\"home_ad_switch\": false}".getBytes(StandardCharsets.UTF_8));
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        assertTrue(within(5000, () -> !manager.getRemoteBoolean("home_ad_switch")));
    }

    @Test
    public void withoutServerTheDefaultStays() throws Exception {
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        // With no file, home_ad_switch starts true. The next line expects it to stay true for a
        // whole second, so within returning false is the passing outcome.
        assertTrue(manager.getRemoteBoolean("home_ad_switch"));
        assertFalse(within(1000, () -> !manager.getRemoteBoolean("home_ad_switch")));
        // rate_us_external_state is expected to default to false.
        assertFalse(manager.getRemoteBoolean("rate_us_external_state"));
    }

    private Bundle lastParams(String event) {
        Bundle found = null;
        // The loop has no break, so the last matching event wins. The method returns null when the
        // event was never logged.
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(context).events) {
            if (e.name.equals(event)) {
                found = e.params;
            }
        }
        return found;
    }

    @Test
    public void appEventsReachAnalytics() {
        // The listener comes from AppApplication's own AnalyticsUtil.init.
        AnalyticsUtil.logEvent("gdpr", "dialog_event_type", "policy_detail");
        // Three forms of logEvent are tested: name with a key and a value, name with one value
        // (expected to be stored under "action"), and name only (expected to log null params).
        assertEquals("policy_detail", lastParams("gdpr").getString("dialog_event_type"));
        AnalyticsUtil.logEvent("praise_dialog", "praise_pv");
        assertEquals("praise_pv", lastParams("praise_dialog").getString("action"));
        AnalyticsUtil.logEvent("download_pv");
        assertTrue(FirebaseAnalytics.getInstance(context).events.stream().anyMatch(e -> e.name.equals("download_pv") && e.params == null));
    }

    @Test
    public void installReferrerSetsSource() {
        // The broadcast is limited to the app's own package. Idling lets the receiver run, and the
        // whole referrer string is expected as the "source" user property.
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(context.getPackageName()).putExtra("referrer", "utm_source=store"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=store", FirebaseAnalytics.getInstance(context).userProperties.get("source"));
    }
}
