/*
 * Chooses the app's UI locale from the stored language display name and applies it. getLocale
 * turns the name into a Locale through the table from getSupportLanguages. updateLanguage pushes
 * that locale into a context's resources and the process default, while wrapContext returns a new
 * context carrying it. getDefaultLanguageName goes the other way, from a Locale to a display name
 * in the same table.
 */
package com.twitter.downloader.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.core.util.ResourceHelper;
import app.preferences.AppPreferences;

import com.twitter.downloader.bean.LanguageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class ChangeLanguageUtil {

    /**
     * Changes the resources of the given context in place, plus the JVM-wide default locale, so
     * code that formats with Locale.getDefault follows the chosen language too.
     */
    public static void updateLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = getLocale();
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        context.getResources().updateConfiguration(configuration, dm);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Context wrapContext(Context context) {
        Resources resources = context.getResources();
        Locale locale = getLocale();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        context = context.createConfigurationContext(configuration);
        return context;
    }

    /**
     * The stored preference is a display name. If it equals the "device language" label in the
     * current resources, the device's locale from the system configuration is used, not the
     * process default that updateLanguage and wrapContext overwrite. A name that is not in the
     * supported list gives null, which falls back to English.
     */
    public static Locale getLocale() {
        String name = AppPreferences.getLanguageName();//view用名字，用户选择的名字
        Locale locale = Resources.getSystem().getConfiguration().locale;//设备语言信息
        // When no name was ever stored, name is null and differs from the label. No table name
        // equals null, so locale becomes null and English is returned.
        if (!TextUtils.equals(name, ResourceHelper.getString(R.string.settings_language_device_language))) {
            //不是设备语言，用户语言
            locale = getLocaleByLanguage(name);
        }
        if (locale != null) {
            return locale;
        }
        return Locale.ENGLISH;
    }

    /**
     * Scans the whole table. A language match sets the name, and a country match as well stops the
     * scan; with no country match, the last entry for that language wins. For pt_BR, the pt/PT
     * entry sets Português and the scan continues, then pt/BR matches and breaks. For zh_HK, both
     * Chinese entries match by language only, so 简体中文, the later one, is returned. An unlisted
     * language keeps English.
     */
    public static String getDefaultLanguageName(Locale locale) {
        String defaultName = "English";
        try {
            String country = locale.getCountry();
            String language = locale.getLanguage();
            List<LanguageItem> data = getSupportLanguages();
            for (int i = 0; i < data.size(); i++) {
                LanguageItem item = data.get(i);
                String lang = item.lang;
                String cont = item.country;
                String name = item.name;
                if (lang.equals(language)) {
                    defaultName = name;
                    if (!TextUtils.isEmpty(cont) && cont.equals(country)) {
                        defaultName = name;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultName;
    }

    /**
     * Returns the first entry whose display name equals the argument exactly, case included. Both
     * Portuguese entries share the name Português, so that name always yields the pt/PT locale.
     * Returns null when nothing matches or the lookup throws.
     */
    public static Locale getLocaleByLanguage(String language) {
        try {
            List<LanguageItem> data = getSupportLanguages();
            for (int i = 0; i < data.size(); i++) {
                LanguageItem item = data.get(i);
                String name = item.name;
                if (name.equals(language)) {
                    return new Locale(item.lang, item.country);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Entry order matters: getLocaleByLanguage takes the first name match, and
     * getDefaultLanguageName takes the last language match when no country matches. A new list is
     * built on every call.
     */
    public static List<LanguageItem> getSupportLanguages() {
        List<LanguageItem> list = new ArrayList<>();

        list.add(new LanguageItem("en", "English", "\u82f1\u8bed"));
        list.add(new LanguageItem("fr", "français", "\u6cd5\u8bed"));
        list.add(new LanguageItem("ar", "العربية", "\u963f\u62c9\u4f2f\u8bed"));
        list.add(new LanguageItem("am", "ET", "አማርኛ", "\u963f\u59c6\u54c8\u62c9\u8bed"));
        list.add(new LanguageItem("gu", "IN", "ગુજરાતી", "\u53e4\u5409\u62c9\u7279\u8bed"));
        list.add(new LanguageItem("km", "KH", "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a", "\u9ad8\u68c9\u8bed"));
        list.add(new LanguageItem("iw", "עברית", "\u5e0c\u4f2f\u6765\u8bed"));
        list.add(new LanguageItem("es", "US", "Español", "\u897f\u73ed\u7259\u8bed"));
        list.add(new LanguageItem("ur", "PK", "اردو", "\u4e4c\u5c14\u90fd\u8bed"));
        list.add(new LanguageItem("in", "Bahasa Indonesia", "\u5370\u5c3c\u8bed"));
        list.add(new LanguageItem("it", "Italiano", "\u610f\u5927\u5229\u8bed"));
        list.add(new LanguageItem("de", "Deutsch", "\u5fb7\u8bed"));
        list.add(new LanguageItem("ru", "русский", "\u4fc4\u8bed"));
        list.add(new LanguageItem("pt", "PT", "Português", "\u8461\u8404\u7259\u8bed"));
        list.add(new LanguageItem("mr", "IN", "मराठी", "\u9a6c\u62c9\u5730\u8bed"));
        list.add(new LanguageItem("tr", "Türkçe", "\u571f\u8033\u5176\u8bed"));
        list.add(new LanguageItem("lo", "LA", "ພາສາລາວ", "\u8001\u631d\u8bed"));
        list.add(new LanguageItem("tl", "Wikang Tagalog", "\u83f2\u5f8b\u5bbe\u4ed6\u52a0\u7984\u8bed"));
        list.add(new LanguageItem("vi", "Tiếng Việt", "\u8d8a\u5357\u8bed"));
        list.add(new LanguageItem("my", "ZG", "ဗမာစာ", "\u7f05\u7538\u8bed"));
        list.add(new LanguageItem("ta", "IN", "தமிழ்", "\u6cf0\u7c73\u5c14\u8bed"));
        list.add(new LanguageItem("si", "LK", "සිංහල", "\u50e7\u4f3d\u7f57\u8bed"));
        list.add(new LanguageItem("bn", "BD", "বাংলা", "\u5b5f\u52a0\u62c9\u8bed"));
        list.add(new LanguageItem("fa", "فارسی", "\u6ce2\u65af\u8bed"));
        list.add(new LanguageItem("hi", "हिन्दी", "\u5370\u5730\u8bed"));
        list.add(new LanguageItem("ms", "MY", "Melayu", "\u9a6c\u6765\u8bed"));
        list.add(new LanguageItem("uk", "UA", "українська", "\u4e4c\u514b\u5170\u6587"));

        list.add(new LanguageItem("pt", "BR", "Português", "\u62c9\u4e01\u8461\u8bed"));
        list.add(new LanguageItem("ti", "ET", "ትግርኛ", "\u63d0\u683c\u96f7\u8bed"));
        list.add(new LanguageItem("th", "TH", "ไทย", "\u6cf0\u8bed"));
        list.add(new LanguageItem("sw", "Kiswahili", "\u65af\u74e6\u897f\u91cc\u8bed"));


        list.add(new LanguageItem("te", "IN", "తెలుగు", "\u6cf0\u5362\u56fa\u8bed"));
        list.add(new LanguageItem("kn", "IN", "ಕನ್ನಡ", "\u5361\u7eb3\u8fbe\u8bed"));
        list.add(new LanguageItem("pa", "IN", "ਪੰਜਾਬੀ", "\u65c1\u906e\u666e\u8bed"));
        list.add(new LanguageItem("om", "ET", "Afaan Oromoo", "\u5965\u7f57\u83ab\u8bed"));

        list.add(new LanguageItem("ne", "NP", "नेपाली", "\u5c3c\u6cca\u5c14\u8bed"));
        list.add(new LanguageItem("ja", "日本語", "\u65e5\u8bed"));
        list.add(new LanguageItem("zh", "TW", "繁體中文", ""));
        list.add(new LanguageItem("zh", "CN", "简体中文", ""));
        return list;
    }
}
