/*
 * Holds a static, process-wide list of cross-promotion ads and trims it at runtime.
 * removeAdsForMissingApps checks whether three host apps are installed. For each absent one it
 * calls removeAdsByPackage with the package of the ad tied to it, so every later reader of ads
 * sees the shorter list.
 */
package app.market.adx;

import app.core.util.AppUtils;

import com.plus.adx.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdRegistry {

    /**
     * CopyOnWriteArrayList lets removeAdsByPackage delete while iterating and lets readers go
     * without locking. Each AdItem pairs title and description string resources with an image file
     * name and a target package.
     */
    public static List<AdItem> ads = new CopyOnWriteArrayList<AdItem>() {
        {
            add(new AdItem(R.string.adx_tiktok_title, R.string.adx_tiktok_dec, "adx_tiktok_logo.png", "tik.video.downloader.no.watermark.tiktok"));
            add(new AdItem(R.string.adx_facebook_title, R.string.adx_facebook_dec, "adx_fb_logo.png", "fb.facebook.video.downloader"));
            add(new AdItem(R.string.adx_instagram_title, R.string.adx_instagram_dec, "adx_ins_logo.png", "ins.story.saver.instagram.save.download.video"));
            add(new AdItem(R.string.adx_pinterest_title, R.string.adx_pinterest_dec, "adx_pin_icon.png", "pin.pinterest.video.downloader"));
            add(new AdItem(R.string.adx_whats_title, R.string.adx_whats_dec, "adx_whats_web.png", "pin.pinterest.video.downloader"));
            add(new AdItem(R.string.adx_hotbrowser_title, R.string.adx_hotbrowser_dec, "adx_hotbrowser_logo.png", "phx.hot.browser"));
            add(new AdItem(R.string.adx_hotdownloader_title, R.string.adx_hotdownloader_dec, "adx_hotdownloader_logo.png", "phx.hot.video.downloader"));
            add(new AdItem(R.string.adx_starmaker_title, R.string.adx_starmaker_dec, "adx_starmaker_icon.png", "com.starmakerinteractive.starmaker.downloader"));
            add(new AdItem(R.string.adx_sumle_title, R.string.adx_sumle_dec, "adx_sumle_icon.png", "smule.downloader.sing.downloader.forsmule"));
            add(new AdItem(R.string.adx_wesing_title, R.string.adx_wesing_dec, "adx_wesing_icon.png", "sing.wesing.karaoke.downloader"));
            add(new AdItem(R.string.adx_ins_pro_title, R.string.adx_ins_pro_dec, "adx_ins_pro_logo.png", "big.profile.picture.instagram.downloader"));
        }
    };

    /**
     * 判断与StarMaker、Smule、Wesing是否安装
     */
    public static void removeAdsForMissingApps() {
        try {
            // 判断SM是否安装
            if (!AppUtils.isAppInstalled("com.starmakerinteractive.starmaker") && !AppUtils.isAppInstalled("com.starmakerinteractive.thevoice")) {
                removeAdsByPackage("com.starmakerinteractive.starmaker.downloader");
            }
            // 判断Smule是否安装
            if (!AppUtils.isAppInstalled("com.smule.singandroid")) {
                removeAdsByPackage("smule.downloader.sing.downloader.forsmule");
            }
            // 判断WeSing是否安装
            if (!AppUtils.isAppInstalled("com.tencent.wesing")) {
                removeAdsByPackage("sing.wesing.karaoke.downloader");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeAdsByPackage(String packageName) {
        // The iterator walks a snapshot taken at loop start, so ads.remove inside the loop cannot
        // throw ConcurrentModificationException. A package with no match leaves the list
        // unchanged.
        for (AdItem ad : ads) {
            if (ad.packageName.equals(packageName)) {
                ads.remove(ad);
            }
        }
    }

}
