/*
 * isReady defers to ActivityUtils.isAlive. setVisible maps false to GONE, so a hidden view takes
 * no layout space.
 */
package shared.core.util;

import android.app.Activity;
import android.view.View;

import app.core.util.ActivityUtils;

public class ViewUtils {

    public static boolean isReady(Activity activity) {
        return ActivityUtils.isAlive(activity);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
