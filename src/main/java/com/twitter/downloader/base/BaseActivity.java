package com.twitter.downloader.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.util.ResourceHelper;
import shared.core.util.StatusBarHelper;

import butterknife.ButterKnife;

import com.twitter.downloader.bean.EventInfo;
import com.twitter.downloader.utils.EventUtil;
import com.twitter.downloader.utils.PermissionUtil;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/**
 * A screen: sets its layout, binds its views (ButterKnife finds the hand-written $$ViewBinder),
 * colours the status bar and gets EventUtil events while it is alive.
 */
public abstract class BaseActivity extends FragmentActivity implements EventUtil.OnEventListener {

    public abstract int getLayoutId();

    public abstract void initView(View root);

    public abstract void onEvent(EventInfo event);

    public int getStatusBarColor() {
        return ResourceHelper.getColor(R.color.base_theme_color);
    }

    /**
     * Shows or hides the screen's title bar (id f6), where the layout has one.
     */
    public void setTitleBarVisible(boolean visible) {
        View titleBar = findViewById(R.id.f6);
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(root);
        ButterKnife.bind(this);
        StatusBarHelper.applyStyle(this, getStatusBarColor());
        EventUtil.register(this);
        initView(root);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        EventUtil.unregister(this);
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
