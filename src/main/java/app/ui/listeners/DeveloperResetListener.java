/*
 * On click, force-dismisses the developer screen's dialog and sets the activity's dialog field to
 * null so the activity no longer holds the closed dialog.
 */
package app.ui.listeners;

import com.twitter.downloader.activity.settings.DeveloperActivity;
import com.twitter.downloader.widget.dialog.CustomDialog;

public class DeveloperResetListener implements CustomDialog.OnDialogClickListener {
    public final DeveloperActivity activity;

    public DeveloperResetListener(DeveloperActivity developerActivity) {
        activity = developerActivity;
    }

    @Override
    public void onClick(CustomDialog customDialog) {
        customDialog.forceDismiss();
        activity.dialog = null;
    }
}
