/*
 * Static helpers over the application context held by AppHolder: clipboard calls forwarded to
 * ClipboardHelper, null-tolerant emptiness checks, asset reading and a package look-up.
 */
package app.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.common.base.tools.kit.clipboard.ClipboardHelper;
import shared.core.AppHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * The app's small helpers.
 */
public class AppUtils {

    /** Clears the system clipboard. */
    public static void clearClipboard() {
        ClipboardHelper.clear();
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * null counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The app's cache dir. */
    public static File getCacheDir() {
        return AppHolder.getInstance().appContext.getCacheDir();
    }

    /** The clipboard text. */
    public static String getClipboardText() {
        return ClipboardHelper.getText();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** The text of an asset file. */
    public static String readAsset(String name) {
        // try-with-resources closes the asset stream on both paths; an IOException comes back
        // unchecked, so callers need no catch.
        try (InputStream in = AppHolder.getInstance().appContext.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at end of stream; a non-empty buffer never reads
            // 0 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded once at the end, so a UTF-8 character split across two reads
            // stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether a package is installed. */
    public static boolean isAppInstalled(String packageName) {
        Context context = AppHolder.getInstance().appContext;
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, and that
            // exception is the false answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
