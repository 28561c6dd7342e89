/*
 * Drives FeedbackActivity under Robolectric through one helper. The helper starts the screen with
 * a rating extra, types a text and taps submit. Blank input must raise the input_cannot_null
 * toast, start nothing and keep the screen open. Real input must open a chooser that wraps a
 * mailto SENDTO intent to the feedback address, and then finish the screen.
 */
package com.twitter.downloader.activity.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * setup() runs create, start and resume, so the views exist before the text is set and the
     * submit click reaches a live handler.
     */
    FeedbackActivity feedback(int rating, String text) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("praise_dialog", rating);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, start).setup().get();
        ((EditText) a.findViewById(R.id.et_feedback)).setText(text);
        a.findViewById(R.id.btn_feedback_submit).performClick();
        return a;
    }

    @Test
    public void feedbackRefusesEmptyText() {
        // Two spaces rather than an empty string, so whitespace alone must also count as empty
        // input.
        FeedbackActivity a = feedback(2, "  ");
        assertEquals(a.getString(R.string.input_cannot_null), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void feedbackSendsMailWithRating() {
        FeedbackActivity a = feedback(2, "Works well");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertArrayEquals(new String[]{"feedback@studio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Rating 2 must show as exactly three star characters: three in a row are present and four
        // are not. The mail text doubles as the failure message.
        assertTrue(text, text.contains("Works well") && text.contains("\u2605\u2605\u2605")
                && !text.contains("\u2605\u2605\u2605\u2605"));
        assertTrue(a.isFinishing());
    }
}
