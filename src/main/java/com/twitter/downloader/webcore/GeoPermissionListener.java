package com.twitter.downloader.webcore;

import android.webkit.GeolocationPermissions;

import app.core.util.ResourceHelper;

import com.twitter.downloader.utils.PermissionUtil;
import com.twitter.downloader.widget.dialog.CustomDialog;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

// Asks the user to share the location once the location permission is granted
public class GeoPermissionListener implements PermissionUtil.PermissionListener {
    /**
     * Answers one page's geolocation request after the runtime permission result.
     */
    public final ChromeClient chromeClient;
    public final String origin;
    public final GeolocationPermissions.Callback callback;

    public GeoPermissionListener(ChromeClient chromeClient, String origin, GeolocationPermissions.Callback callback) {
        this.chromeClient = chromeClient;
        this.origin = origin;
        this.callback = callback;
    }

    // Permission denied
    @Override
    public void onDenied() {
        // Refuses and retains the decision, so this origin is not asked again.
        callback.invoke(origin, false, true);
    }

    // Permission granted.
    @Override
    public void onGranted() {
        // Only one location dialog is shown at a time. While it is open, a later request is refused
        // without retaining the decision, so its page is not left waiting and may ask again.
        if (chromeClient.dialog != null) {
            callback.invoke(origin, false, false);
            return;
        }

        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(chromeClient.webView.getContext());

        dialogBuilder.setTitle(ResourceHelper.getString(R.string.web_gps_location));

        String domain = origin;
        // Long origins are cut to 50 characters plus "...", so a 60-character origin shows as 53
        // characters.
        if (domain.length() > 50) {
            domain = domain.subSequence(0, 50) + "...";
        }
        dialogBuilder.setMessage(new StringBuilder().append(domain).append(ResourceHelper.getString(R.string.web_message_location)).toString());

        dialogBuilder.setPositiveButton(ResourceHelper.getString(R.string.web_action_allow), new AllowClickListener(this));
        dialogBuilder.setNegativeButton(ResourceHelper.getString(R.string.web_action_dont_allow), new DenyClickListener(this));

        chromeClient.dialog = dialogBuilder.create();
        chromeClient.dialog.show();
    }
}
