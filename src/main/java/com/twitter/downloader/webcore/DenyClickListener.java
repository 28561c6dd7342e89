/*
 * Don't allow button of the location dialog: refuses the origin location access with the choice
 * retained, closes the dialog and empties the client's dialog slot for the next request.
 */
package com.twitter.downloader.webcore;

import com.twitter.downloader.widget.dialog.CustomDialog;

public class DenyClickListener implements CustomDialog.OnDialogClickListener {
    public final GeoPermissionListener geoListener;

    public DenyClickListener(GeoPermissionListener geoListener) {
        this.geoListener = geoListener;
    }

    @Override
    public void onClick(CustomDialog dialog) {
        geoListener.callback.invoke(geoListener.origin, false, true); // deny and remember
        dialog.dismiss();

        geoListener.chromeClient.dialog = null;
    }
}
