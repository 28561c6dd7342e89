package shared.core.util;

import android.app.Activity;

public class StatusBarHelper {

    /**
     * Colours the status bar; 0 leaves it transparent.
     */
    public static void applyStyle(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
