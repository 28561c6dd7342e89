/*
 * Video player screen that waits half a second after finish is called before it actually closes.
 */
package com.twitter.downloader.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.preferences.RemoteConfigManager;

import com.sysazo.videoplayer.activity.VideoPlayerActivity;

public class HotVideoPlayerActivity extends VideoPlayerActivity {

    @Override
    public void finish() {
        // The isFinishing check makes repeated finish calls close the screen only once: the first
        // delayed run finishes it, and later runs see it already finishing.
        getWindow().getDecorView().postDelayed(() -> {
                if (!isFinishing()) {
                    HotVideoPlayerActivity.super.finish();
                }
        }, 500);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RemoteConfigManager.getInstance().getRemoteBoolean("video_play_ad_switch");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
