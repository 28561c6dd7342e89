/*
 * Robolectric tests of the home screen reached through Device.launch. They cover tab switching and
 * the top button's icon, the GDPR dialog depending on the country entered on the developer screen,
 * and the exit confirmation on back. Dialogs are found with ShadowDialog.getLatestDialog, so every
 * click is followed by idling the main looper before the newest dialog is read. The GDPR test also
 * reads the stored country and privacy choice through SPUtils.
 */
package com.twitter.downloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.sysazo.utils.SPUtils;
import com.twitter.downloader.activity.settings.DeveloperActivity;

import example.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsAndSwipesSwitchPagesAndTheTopButton() throws Exception {
        HomeActivity home = (HomeActivity) Device.launch();
        assertEquals(View.VISIBLE, home.ll_tab_1.getVisibility());
        assertEquals(View.GONE, home.ll_tab_2.getVisibility());

        // Moving to page index 1 is expected to show ll_tab_2, hide ll_tab_1 and give iv_status
        // the abs_delete_icon drawable. Tapping ll_tab_1 later returns to page 0 and the
        // twitter_icon drawable.
        home.viewpager.setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, home.ll_tab_2.getVisibility());
        assertEquals(View.GONE, home.ll_tab_1.getVisibility());
        assertEquals(R.drawable.abs_delete_icon, shadowOf(home.iv_status.getDrawable()).getCreatedFromResId());

        home.ll_tab_1.performClick();
        idle();
        assertEquals(0, home.viewpager.getCurrentItem());
        assertEquals(R.drawable.twitter_icon, shadowOf(home.iv_status.getDrawable()).getCreatedFromResId());
    }

    /** Sets the country through the developer screen, as a tester does. */
    static void setCountry(String code) {
        // The developer activity is built on its own, apart from the home screen. Clicking
        // siv_set_mcc opens a dialog whose custom_dialog_content frame holds the EditText as its
        // first child.
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        developer.siv_set_mcc.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        FrameLayout content = dialog.findViewById(R.id.custom_dialog_content);
        ((EditText) content.getChildAt(0)).setText(code);
        dialog.findViewById(R.id.custom_dialog_positive).performClick();
        idle();
        // The description shows the code in upper case, so "de" is expected to appear as "DE".
        assertEquals(code.toUpperCase(), developer.siv_set_mcc.descView.getText().toString());
    }

    static Dialog dialogOnHome() throws Exception {
        // Resetting first keeps getLatestDialog from returning a dialog left over from an earlier
        // launch. The method returns null when no dialog is showing after this launch.
        ShadowDialog.reset();
        Device.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void gdprDialogShowsForEuCountriesUntilAccepted() throws Exception {
        // Country "us" is expected to give no dialog on launch, while "de" gives a dialog that
        // contains view jq.
        setCountry("us");
        assertNull(dialogOnHome());

        setCountry("de");
        assertEquals("DE", SPUtils.getString("country_custom_key"));
        Dialog gdpr = dialogOnHome();
        assertNotNull(gdpr);
        assertNotNull(gdpr.findViewById(R.id.jq));
        // Tapping positive is expected to store privacy_policy_dialog as false (read with a
        // default of true), after which a new launch shows no dialog.
        gdpr.findViewById(R.id.custom_dialog_positive).performClick();
        idle();
        assertFalse(gdpr.isShowing());
        assertFalse(SPUtils.getBoolean("privacy_policy_dialog", true));
        assertNull(dialogOnHome());
    }

    @Test
    public void backOnTheFirstPageAsksBeforeLeaving() throws Exception {
        HomeActivity home = (HomeActivity) Device.launch();
        // The first back press shows a dialog, and its negative button keeps the activity. The
        // second back press followed by positive finishes it.
        home.onBackPressed();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.custom_dialog_negative).performClick();
        idle();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
