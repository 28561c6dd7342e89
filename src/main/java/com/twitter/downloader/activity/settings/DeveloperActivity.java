/*
 * Lets a developer view and edit the stored "country_custom_key" value. The settings row shows the
 * current value, and tapping it opens a dialog with a single-line field prefilled with that value.
 * OK is handled by CountryInputDialogListener, which gets the field, and Cancel by
 * DeveloperResetListener.
 */
package com.twitter.downloader.activity.settings;

import android.view.View;
import android.widget.EditText;

import app.ui.listeners.CountryInputDialogListener;
import app.ui.listeners.DeveloperResetListener;
import app.ui.listeners.ShowKeyboardRunnable;

import com.sysazo.utils.SPUtils;
import com.twitter.downloader.base.BaseActivity;
import com.twitter.downloader.bean.EventInfo;
import com.twitter.downloader.widget.dialog.CustomDialog;
import com.twitter.downloader.widget.settings.SettingsItemView;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/**
 * Developer options, reached by explicit intent: sets the country code that CommonUtil.isEU reads.
 */
public class DeveloperActivity extends BaseActivity {

    /**
     * Holds the most recently built dialog; each tap on the row builds and shows a new one.
     */
    public CustomDialog dialog;

    public SettingsItemView siv_set_mcc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_developer;
    }

    @Override
    public void initView(View root) {
        siv_set_mcc = findViewById(R.id.siv_set_mcc);
        // An unset key shows as an empty description.
        siv_set_mcc.setDescTxt(SPUtils.getString("country_custom_key", ""));
        siv_set_mcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryDialog();
            }
        });
    }

    public void showCountryDialog() {
        EditText editText = new EditText(this);
        editText.setSingleLine(true);
        // The field is prefilled from preferences each time, so it reflects what was last stored.
        editText.setText(SPUtils.getString("country_custom_key", ""));
        dialog = new CustomDialog.Builder(this)
                .setTitle(R.string.developer_country_dialog_title)
                .setView(editText)
                .setPositiveButton(R.string.base_ok, new CountryInputDialogListener(this, editText))
                .setNegativeButton(R.string.base_cancel, new DeveloperResetListener(this))
                .create();
        dialog.show();
        // The keyboard opens once the dialog's window has focus.
        editText.requestFocus();
        // ShowKeyboardRunnable gets this activity and the field. Posting on the field runs it on
        // the main thread after 200 ms.
        editText.postDelayed(new ShowKeyboardRunnable(this, editText), 200);
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        // No event changes this screen.
    }
}
