/*
 * Reads and clears the system clipboard through the ClipboardManager of the application context
 * held by AppHolder, fetching the manager afresh on each call.
 */
package app.common.base.tools.kit.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import shared.core.AppHolder;

/**
 * The system clipboard.
 */
public class ClipboardHelper {

    public static ClipboardManager manager() {
        return (ClipboardManager) AppHolder.getInstance().appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    // The text of the primary clip, "" when there is none.
    public static String getText() {
        ClipData clip = manager().getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // getText is null for an item that carries only a uri or an intent, which is also reported
        // as "".
        CharSequence text = clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    public static void clear() {
        ClipboardManager manager = manager();
        // clearPrimaryClip exists from Android P on; older versions empty the clipboard by setting
        // an empty plain-text clip instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearPrimaryClip();
        } else {
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
