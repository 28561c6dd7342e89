/*
 * Handles the confirm click of the developer screen's country dialog. It stores the typed text in
 * upper case under country_custom_key, closes the dialog, clears the activity's dialog field, and
 * shows the stored value in the siv_set_mcc row.
 */
package app.ui.listeners;

import android.widget.EditText;

import com.sysazo.utils.SPUtils;
import com.twitter.downloader.activity.settings.DeveloperActivity;
import com.twitter.downloader.widget.dialog.CustomDialog;

public class CountryInputDialogListener implements CustomDialog.OnDialogClickListener {
    public final DeveloperActivity activity;
    public final EditText input;

    public CountryInputDialogListener(DeveloperActivity developerActivity, EditText editText) {
        activity = developerActivity;
        input = editText;
    }

    @Override
    public void onClick(CustomDialog customDialog) {
        // Input is upper-cased before storing, for example "us" becomes "US".
        SPUtils.put("country_custom_key", input.getText().toString().toUpperCase());
        customDialog.forceDismiss();
        activity.dialog = null;
        // The row is filled from storage rather than from the input, so it shows exactly what was
        // saved.
        activity.siv_set_mcc.setDescTxt(SPUtils.getString("country_custom_key", ""));
    }
}
