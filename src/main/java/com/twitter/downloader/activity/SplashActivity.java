/*
 * Launch screen: onCreate sets launchState to 1, starts StartupResourceChecker on the shared
 * executor and plays a 1.5 s fade-in of the content. When the fade ends, scheduleHomeNavigation
 * waits another 1.5 s, then opens HomeActivity and closes the splash, about three seconds in all.
 */
package com.twitter.downloader.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.startup.StartupResourceChecker;
import shared.core.util.StatusBarHelper;
import shared.core.util.ViewUtils;

import com.twitter.downloader.AppApplication;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class SplashActivity extends FragmentActivity {

    public LinearLayout contentLayout;

    public void playIntroAnimation() {
        setContentView(R.layout.a_);
        contentLayout = findViewById(R.id.fp);

        ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(contentLayout, "alpha", 0f, 1f).setDuration(1500);
        AnimatorSet startAnimatorSet = new AnimatorSet();
        startAnimatorSet.play(contentAlpha);
        startAnimatorSet.setInterpolator(new DecelerateInterpolator());
        startAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);

                scheduleHomeNavigation(SplashActivity.this);
            }

        });
        startAnimatorSet.start();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.launchState = 1;
        StartupResourceChecker checker = new StartupResourceChecker(this);

        // The check runs in the background while the animation plays, and nothing here waits for
        // it before navigating.
        AppApplication.executor.execute(checker);
        playIntroAnimation();
        StatusBarHelper.applyStyle(this, Color.TRANSPARENT);

    }

    /**
     * After 1500 ms, and only if ViewUtils.isReady still accepts the activity, it opens
     * HomeActivity and finishes itself. It also sets the transition to no enter animation and a
     * fade-out for the closing splash.
     */
    public static void scheduleHomeNavigation(final SplashActivity activity) {
        activity.getWindow().getDecorView().postDelayed(() -> {

            if (ViewUtils.isReady(activity)) {
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                activity.overridePendingTransition(0, android.R.anim.fade_out);
            }
        }, 1500);
    }
}
