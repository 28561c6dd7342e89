/*
 * On dismissal, logs a "gdpr" event with the params map and ends the process when the map's
 * "dialog_event_type" is "CANCEL".
 */
package app.startup;

import android.text.TextUtils;

import com.twitter.downloader.activity.HomeActivity;
import com.twitter.downloader.analyze.AnalyticsUtil;
import com.twitter.downloader.widget.dialog.CustomDialog;

import java.util.HashMap;

public class GdprDismissListener implements CustomDialog.OnDismissListener {

    public final HashMap params;

    public GdprDismissListener(HomeActivity activity, HashMap params) {
        this.params = params;
    }

    @Override
    public void onDismiss() {
        AnalyticsUtil.logEventMap("gdpr", params);
        // TextUtils.equals is null-safe, so a missing key or the "OK" set by GdprOkClickListener
        // keeps the app running.
        if (TextUtils.equals((CharSequence) params.get("dialog_event_type"), "CANCEL")) {
            System.exit(0);
        }
    }
}
