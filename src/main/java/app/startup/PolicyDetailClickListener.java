/*
 * Clickable-span handler that opens PrivacyPolicyDetailActivity from the home activity and logs a
 * "gdpr" event of type "policy_detail". It leaves any dialog and params map untouched.
 */
package app.startup;

import android.content.Intent;
import android.view.View;

import com.twitter.downloader.activity.HomeActivity;
import com.twitter.downloader.activity.PrivacyPolicyDetailActivity;
import com.twitter.downloader.analyze.AnalyticsUtil;
import com.twitter.downloader.widget.ClickColorSpan;

public class PolicyDetailClickListener implements ClickColorSpan.OnClickListener {

    public final HomeActivity activity;

    public PolicyDetailClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PrivacyPolicyDetailActivity.class));
        AnalyticsUtil.logEvent("gdpr", "dialog_event_type", "policy_detail");
    }
}
