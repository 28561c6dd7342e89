/*
 * On click, closes the dialog with dismiss. The SelectListActivity passed to the constructor is
 * not kept.
 */
package app.ui.listeners;

import com.twitter.downloader.activity.settings.SelectListActivity;
import com.twitter.downloader.widget.dialog.CustomDialog;

public class DismissDialogListener implements CustomDialog.OnDialogClickListener {
    public DismissDialogListener(SelectListActivity selectListActivity) {
    }

    @Override
    public void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
