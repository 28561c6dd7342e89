/*
 * Settings screen. initView puts the app version on the about item and starts the banner ad.
 * onItemClick dispatches on the clicked view's id: it opens the language list, a store search, a
 * share of the store link, a feedback email, or the rate flow. Every onResume reapplies night mode
 * and reloads the language label, so a choice made in SelectListActivity shows when the user comes
 * back. The back key and the back icon both close the screen.
 */
package com.twitter.downloader.activity.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.preferences.AppPreferences;

import butterknife.Bind;
import butterknife.OnClick;

import com.sysazo.utils.SPUtils;
import com.plus.adx.AdxListView;
import com.twitter.downloader.analyze.AnalyticsUtil;
import com.twitter.downloader.base.BaseActivity;
import com.twitter.downloader.bean.EventInfo;
import com.twitter.downloader.utils.ChannelUtil;
import com.twitter.downloader.utils.CommonUtil;
import com.twitter.downloader.widget.settings.SettingsItemView;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class SettingsActivity extends BaseActivity {

    @Bind(R.id.hy)
    public SettingsItemView siv_exit;

    @Bind(R.id.fr)
    public LinearLayout ll_settings;

    @Bind(R.id.e7)
    public ImageView iv_back_settings;

    @Bind(R.id.f6)
    public LinearLayout layout_title_bar;

    @Bind(R.id.kg)
    public TextView tv_title_settings;

    @Bind(R.id.fs)
    public LinearLayout ll_settings_item_child;

    // 设置语言
    @Bind(R.id.i4)
    public SettingsItemView siv_set_language;

    // 隐私和安全
    @Bind(R.id.i2)
    public SettingsItemView siv_privacy_safety;

    // 关于
    @Bind(R.id.hx)
    public SettingsItemView siv_about;

    @Bind(R.id.bm)
    public AdxListView adx_banner;

    @Override
    public int getLayoutId() {
        return R.layout.a9;
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        eventInfo.getId();
    }

    @Override
    public void initView(View view) {
        // Stays at 1.0 if the package lookup throws. Otherwise it becomes versionName, a dot and
        // versionCode; for example, 2.3 and 15 give 2.3.15.
        String appVersion = "1.0";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = packageInfo.versionName + "." + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        siv_about.setDescTxt(appVersion);

        adx_banner.loadAd();
    }

    @OnClick({R.id.hx, R.id.i2, R.id.hy, R.id.i4, R.id.i0, R.id.i6, R.id.hz, R.id.i3})
    public void onItemClick(View view) {
        switch (view.getId()) {
            // 设置语言
            case R.id.i4:
                Intent intent = new Intent(this, SelectListActivity.class);
                // Status 2 makes SelectListActivity build its language list.
                intent.putExtra("status", 2);
                startActivity(intent);
                AnalyticsUtil.logEvent("settings_language");
                break;

            case R.id.i0:
                // startActivity throws when no installed app handles market URIs, and the catch
                // keeps the screen open in that case.
                try {
                    Intent itMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio"));
                    startActivity(itMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // 分享给好友
            case R.id.i6:
                // The shared text is the store listing address built from this app's package name.
                CommonUtil.shareText(this,
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                break;
            case R.id.hz:
                // ACTION_SENDTO with mailto data limits the chooser to email apps. The subject is
                // left empty and the body carries the app name.
                Intent data = new Intent(Intent.ACTION_SENDTO);
                data.setData(Uri.parse("mailto:"));
                data.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@studio.example"});
                data.putExtra("android.intent.extra.SUBJECT", "");
                data.putExtra("android.intent.extra.TEXT",
                        getResources().getString(R.string.app_name) + " v1.1.9");
                startActivity(Intent.createChooser(data, ""));
                AnalyticsUtil.logEvent("settings_feedback");
                break;
            // 给个好评
            case R.id.i3:
                ChannelUtil.rateUs(this);
                // The flag is written right after rateUs returns, with no check of what the user
                // did.
                SPUtils.put("has_5_star", true);
                AnalyticsUtil.logEvent("settings_rate_us");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the superclass.
        finish();
    }

    // 返回按钮
    @OnClick(R.id.e7)
    public void onBack() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 together with RESULT_OK closes this screen; any other result is
        // ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so a night mode change made on another screen takes effect
        // when the user returns.
        AppPreferences.applyNightMode(this, AppPreferences.isNightMode());
        if (null != siv_set_language) {
            // Reloads the name from preferences so the item shows the language now in use.
            siv_set_language.setDescTxt(AppPreferences.getLanguageName());
        }
    }
}
