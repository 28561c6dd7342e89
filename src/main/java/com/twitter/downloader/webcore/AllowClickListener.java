/*
 * Allow button of the location dialog: grants the origin location access with the choice retained,
 * closes the dialog and clears the client's dialog slot so a later request can show one.
 */
package com.twitter.downloader.webcore;

import com.twitter.downloader.widget.dialog.CustomDialog;

public class AllowClickListener implements CustomDialog.OnDialogClickListener {
    public final GeoPermissionListener geoListener;

    public AllowClickListener(GeoPermissionListener geoListener) {
        this.geoListener = geoListener;
    }

    @Override
    public void onClick(CustomDialog dialog) {
        geoListener.callback.invoke(geoListener.origin, true, true);
        dialog.dismiss();

        geoListener.chromeClient.dialog = null;
    }
}
