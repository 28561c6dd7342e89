/*
 * Builds a CustomDialog with the exit message. Leave dismisses the dialog and finishes the
 * activity. Stay has a null listener, so CustomDialog's default click simply closes the dialog.
 */
package com.twitter.downloader.widget.dialog;

import android.app.Activity;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/** Asks whether to leave the app: leave finishes the activity, stay closes the dialog. */
public class ExitDialog {

    public void show(final Activity activity, String tag) {
        new CustomDialog.Builder(activity)
                .setMessage(R.string.exit_dialog_message)
                .setPositiveButton(R.string.exit_dialog_leave, new CustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        // Dismisses first so the dialog isn't left attached to the window of an
                        // activity that is finishing.
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.exit_dialog_stay, null)
                .create()
                .show();
    }
}
