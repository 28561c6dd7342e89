package com.twitter.downloader.activity;

import android.view.View;

import com.twitter.downloader.base.BaseActivity;
import com.twitter.downloader.bean.EventInfo;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/**
 * Shows the privacy policy text; the back icon closes the screen.
 */
public class PrivacyPolicyDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initView(View root) {
        findViewById(R.id.iv_privacy_policy_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        // No event changes this screen.
    }
}
