/*
 * Stores the language picked in a selection dialog, dismisses the dialog, and then calls
 * CommonUtil.closeApplication on the activity.
 */
package app.ui.listeners;

import android.text.TextUtils;

import app.core.util.ResourceHelper;
import app.preferences.AppPreferences;

import com.twitter.downloader.activity.settings.SelectListActivity;
import com.twitter.downloader.utils.CommonUtil;
import com.twitter.downloader.widget.dialog.CustomDialog;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class LanguageSelectListener implements CustomDialog.OnDialogClickListener {
    public final SelectListActivity activity;
    public final String language;

    public LanguageSelectListener(SelectListActivity selectListActivity, String language) {
        activity = selectListActivity;
        this.language = language;
    }

    @Override
    public void onClick(CustomDialog customDialog) {
        // Picking the device-language label stores an empty name, which getLanguageName turns back
        // into that label. Any other name is stored exactly as given.
        if (TextUtils.equals(ResourceHelper.getString(R.string.settings_language_device_language), language)) {
            AppPreferences.setLanguageName("");
        } else {
            AppPreferences.setLanguageName(language);
        }
        customDialog.dismiss();
        CommonUtil.closeApplication(activity);
    }
}
