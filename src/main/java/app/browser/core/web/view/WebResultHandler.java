/*
 * Receives each WebResult through handle, together with a Context to act in.
 */
package app.browser.core.web.view;

import android.content.Context;

public interface WebResultHandler {
    void handle(Context context, WebResult result);
}
