/*
 * Handles the consent dialog's OK button: clears the "privacy_policy_dialog" flag, records "OK" in
 * params, then force-dismisses.
 */
package app.startup;

import com.sysazo.utils.SPUtils;
import com.twitter.downloader.activity.HomeActivity;
import com.twitter.downloader.widget.dialog.CustomDialog;

import java.util.HashMap;

public class GdprOkClickListener implements CustomDialog.OnDialogClickListener {

    public final HashMap params;

    public GdprOkClickListener(HomeActivity activity, HashMap params) {
        this.params = params;
    }

    @Override
    public void onClick(CustomDialog dialog) {
        SPUtils.put("privacy_policy_dialog", false);
        // Set before dismissing, so a dismiss listener reading the same map finds "OK" and does
        // not exit.
        params.put("dialog_event_type", "OK");
        dialog.forceDismiss();
    }
}
