/*
 * Collects feedback text and hands it, with the star rating from the starting intent, to an e-mail
 * app the user picks, then closes. Submitting blank input only shows a toast and keeps the screen
 * open.
 */
package com.twitter.downloader.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.twitter.downloader.base.BaseActivity;
import com.twitter.downloader.bean.EventInfo;
import com.twitter.downloader.widget.XToast;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/**
 * Feedback form opened from the rating dialog. Extra "praise_dialog" is the 0-based star rating;
 * the text and the rating go out by e-mail.
 */
public class FeedbackActivity extends BaseActivity {

    public EditText et_feedback;

    public int rating;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(View root) {
        // A missing extra reads as 0, which shows as one star.
        rating = getIntent().getIntExtra("praise_dialog", 0);
        et_feedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void submit() {
        // The text is trimmed, so input of only spaces or newlines counts as empty.
        String text = et_feedback.getText().toString().trim();
        if (text.isEmpty()) {
            XToast.showToast(R.string.input_cannot_null);
            return;
        }
        // 0-based rating: 0 is one star.
        StringBuilder stars = new StringBuilder();
        // Appends rating + 1 stars: rating 3 runs i from 0 to 3 and gives four.
        for (int i = 0; i <= rating; i++) {
            stars.append('\u2605');
        }
        Intent data = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto: Uri with ACTION_SENDTO limits the chooser to apps that handle e-mail.
        data.setData(Uri.parse("mailto:"));
        data.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
        data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
        data.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + getString(R.string.feedback_rating, stars.toString()));
        startActivity(Intent.createChooser(data, getString(R.string.feedback_title)));
        // The screen closes right after the chooser starts, whether or not a message is then sent.
        finish();
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        // No event changes this screen.
    }
}
