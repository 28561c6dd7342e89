/*
 * Resolves strings, colors, drawables, dimensions and layouts against the application context from
 * AppHolder, so callers need no Context. Theme-dependent values resolve against the application
 * theme, not an activity's.
 */
package app.core.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import shared.core.AppHolder;

/**
 * Resource look-ups on the application context.
 */
public class ResourceHelper {

    public static Resources getResources() {
        return AppHolder.getInstance().appContext.getResources();
    }

    public static String getString(int resId) {
        return AppHolder.getInstance().appContext.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppHolder.getInstance().appContext, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppHolder.getInstance().appContext, resId);
    }

    public static View inflate(int layoutId) {
        // With a null parent, the root's layout_ attributes are ignored, and the view gets default
        // layout params when it is added somewhere.
        return LayoutInflater.from(AppHolder.getInstance().appContext).inflate(layoutId, null);
    }

    public static int applyDimen(int dimenId) {
        // getDimensionPixelSize rounds to whole pixels, and a non-zero size yields at least 1 px.
        return getResources().getDimensionPixelSize(dimenId);
    }
}
