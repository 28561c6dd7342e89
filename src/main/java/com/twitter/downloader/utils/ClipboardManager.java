/*
 * Keeps a most-recent-first history of at most ten distinct, non-empty strings, stored as a JSON
 * array under "clipboard_key" through SPUtils.
 */
package com.twitter.downloader.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sysazo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ClipboardManager {

    public static void clear() {
        SPUtils.clear("clipboard_key");
    }

    public static void saveClipboardText(String text) {
        if (!TextUtils.isEmpty(text)) {
            List<String> all = getClipboardList();
            // Removing the text first moves a repeat to the front instead of duplicating it: [a,
            // b, c] saved with b becomes [b, a, c]. An eleventh entry is cut off by the subList.
            all.remove(text);
            all.add(0, text);
            String res = JSON.toJSONString(all.size() > 10 ? all.subList(0, 10) : all);
            SPUtils.put("clipboard_key", res);
        }
    }

    public static List<String> getClipboardList() {
        List<String> all = new ArrayList<>();
        try {
            // Any failure while reading or parsing is swallowed, and the method returns whatever
            // entries were added before it, often none. Empty strings in the stored array are
            // skipped.
            String saved = SPUtils.getString("clipboard_key");
            JSONArray json = JSON.parseArray(saved);
            for (int i = 0; i < json.size(); i++) {
                if (!TextUtils.isEmpty(json.getString(i))) {
                    all.add(json.getString(i));
                }
            }
        } catch (Exception e) {
        }
        return all;
    }

}
