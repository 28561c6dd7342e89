/*
 * Exercises the settings screens in Robolectric. It covers the language list, which stores the
 * choice and restarts the app in it, and the search engine list. It also covers the settings rows
 * and the intents they start, the star rating prompt raised by an event on the home screen, and
 * the house ad rows built from adx.json. Clicks and events post work to the main looper, so each
 * step is followed by idle() or idleFor before its result is read. Activities that other screens
 * launch are read back with getNextStartedActivity and are not run.
 */
package com.twitter.downloader.activity.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.preferences.AppPreferences;

import app.core.util.AppUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sysazo.utils.SPUtils;
import com.twitter.downloader.AppApplication;
import com.twitter.downloader.activity.HomeActivity;
import com.twitter.downloader.constant.EventConstants;
import com.twitter.downloader.utils.EventUtil;
import com.twitter.downloader.widget.dialog.CustomDialog;

import example.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Captured when JUnit creates the instance, before any test switches languages; a new instance
     * is made per test, so each test restores the locale it started with.
     */
    final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenLanguageIsStoredAndTheRestartedAppRunsInIt() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectListActivity.class).putExtra("status", 2);
        SelectListActivity list = Robolectric.buildActivity(SelectListActivity.class, start).setup().get();
        ListView lv = list.lv_select;
        // row 0 is the language in use (the device's): no dialog
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        // Finds the French row by its displayed name, so the test does not depend on the list
        // order; performItemClick takes the row view, the position and the id.
        int fr = Arrays.asList(list.adapter.items).indexOf("fran\u00e7ais");
        lv.performItemClick(lv.getAdapter().getView(fr, null, lv), fr, fr);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
        // Confirming stores the name, starts the launcher activity with a task-clearing flag,
        // finishes this screen and kills the process, as the asserts below check.
        dialog.findViewById(R.id.custom_dialog_positive).performClick();
        idle();

        assertEquals("fran\u00e7ais", AppPreferences.getLanguageName());
        Intent restart = shadowOf(list).getNextStartedActivity();
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()).getComponent(),
                restart.getComponent());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(list.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // the new process starts: its Application attaches to a fresh base context
        AppApplication app = new AppApplication();
        // attachBaseContext is where the stored language must take effect: with français stored,
        // the new Application's resources have to report the language code fr.
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // back to the device's language: the restart runs in it again
        list = Robolectric.buildActivity(SelectListActivity.class, start).setup().get();
        lv = list.lv_select;
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        idle();
        app = new AppApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        // After row 0 is confirmed again, the new Application must carry exactly the locale
        // captured when the test began.
        assertEquals(locale, app.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void searchEngineModeListsEnginesAndStoresTheChoice() {
        // with no "status" extra the list opens in its search engine mode
        SelectListActivity list = Robolectric.buildActivity(SelectListActivity.class).setup().get();
        assertEquals(list.getString(R.string.settings_item_default_search_engine), list.tv_title.getText().toString());
        ListView lv = list.lv_select;
        // Four engines are listed. Tapping row 2 stores index 2 at once, with no dialog or idle
        // needed, and a freshly built list preselects it, so selectedIndex comes back from the
        // stored preference.
        assertEquals(4, lv.getAdapter().getCount());
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        assertEquals(2, AppPreferences.getSearchEngine());
        assertEquals(2, Robolectric.buildActivity(SelectListActivity.class).setup().get().selectedIndex);
    }

    /**
     * Clicks a view, runs what the click posted and returns the activity that was started, or null
     * if none was.
     */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void settingsRowsStartTheirIntents() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The about row shows the version name, so this assert fails as soon as the app's version
        // name differs.
        assertEquals("1.1.9.19", s.siv_about.descView.getText().toString());
        assertEquals(s.getString(R.string.settings_language), s.siv_set_language.titleView.getText().toString());
        assertEquals(AppPreferences.getLanguageName(), s.siv_set_language.descView.getText().toString());

        // Rows are found by their generated ids as they stand (i4, i0, i3, i6, hz, e7). Here i4
        // opens the language list in mode 2, the mode the language test uses.
        Intent language = click(s, R.id.i4);
        assertEquals(SelectListActivity.class.getName(), language.getComponent().getClassName());
        assertEquals(2, language.getIntExtra("status", 0));

        assertEquals("market", click(s, R.id.i0).getData().getScheme());

        String pkg = s.getPackageName();
        // Row i3 opens the app's own store page and also sets has_5_star, the flag the rating
        // prompt sets too.
        assertEquals("market://details?id=" + pkg, click(s, R.id.i3).getDataString());
        assertTrue(SPUtils.getBoolean("has_5_star", false));

        // The share and mail rows start a chooser, and the intent they wrap sits in its
        // EXTRA_INTENT.
        Intent share = click(s, R.id.i6).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, share.getStringExtra(Intent.EXTRA_TEXT));

        Intent mail = click(s, R.id.hz).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // Row e7 finishes the screen instead of starting an activity, so it is clicked directly
        // rather than through click().
        s.findViewById(R.id.e7).performClick();
        idle(); // re-enables ButterKnife's click debounce, a static flag later tests share
        assertTrue(s.isFinishing());
    }

    /** Lets a download's rating event open the prompt, taps a star and submits. */
    static Intent rate(HomeActivity home, int star) {
        // The prompt shows after a delay, so the looper is run one second ahead rather than only
        // idled.
        EventUtil.post(EventConstants.EVT_RATE_STAR);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(star).performClick();
        dialog.findViewById(R.id.id).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Any submitted star sets has_5_star; the test below clears it by hand before the prompt
        // can show again.
        assertTrue(SPUtils.getBoolean("has_5_star", false));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void threeStarsOpenFeedbackAndFiveTheStore() throws Exception {
        HomeActivity home = (HomeActivity) Device.launch();
        // R.id.ey is the star this test calls three. The feedback screen receives praise_dialog 2,
        // the value ScreensTest renders as three stars.
        Intent feedback = rate(home, R.id.ey);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(2, feedback.getIntExtra("praise_dialog", -1));

        // once closed the prompt stays away
        Dialog last = ShadowDialog.getLatestDialog();
        EventUtil.post(EventConstants.EVT_RATE_STAR);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The latest dialog is still the same object, so the second event opened no new prompt.
        assertSame(last, ShadowDialog.getLatestDialog());

        // Clearing the flag lets the prompt return, and R.id.f0, the five-star choice, must lead
        // to the store page.
        SPUtils.put("has_5_star", false);
        assertEquals("market://details?id=" + home.getPackageName(), rate(home, R.id.f0).getDataString());
    }

    @Test
    public void houseAdListShowsTheJsonEntriesStillRegistered() throws Exception {
        Device.launch();
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Polls for up to 500 rounds of 10 ms, about five seconds, and runs the main looper each
        // round until the banner shows its content, because the rows arrive asynchronously.
        for (int i = 0; i < 500 && s.adx_banner.contentView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        LinearLayout rows = s.adx_banner.adapter.rows;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's click starts the store page of its package; collecting the pages in row
            // order lets the last assert check both content and order.
            rows.getChildAt(i).performClick();
            shown.add(shadowOf(s).getNextStartedActivity().getDataString());
        }

        // These packages appear in adx.json but must not be shown.
        List<String> dropped = Arrays.asList("com.starmakerinteractive.starmaker.downloader",
                "smule.downloader.sing.downloader.forsmule", "sing.wesing.karaoke.downloader");
        JSONArray array = JSON.parseObject(AppUtils.readAsset("adx.json")).getJSONArray("array");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            String pkg = array.getJSONObject(i).getString("packageName");
            if (!dropped.contains(pkg)) {
                expected.add("market://details?id=" + pkg);
            }
        }
        // Eight entries must remain after filtering, so a changed asset fails here rather than
        // only in the list comparison.
        assertEquals(8, expected.size());
        assertEquals(expected, shown);
    }
}
