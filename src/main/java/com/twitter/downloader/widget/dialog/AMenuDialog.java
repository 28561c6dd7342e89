/*
 * Each showAsDropDown call builds a fresh ListView and PopupWindow, filling the rows from the
 * string list with the dialog_menu row layout. A tap first passes the row position to the caller's
 * listener, then dismisses the popup.
 */
package com.twitter.downloader.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/** A drop-down list of text items under an anchor; a tap runs the listener and closes it. */
public class AMenuDialog {
    public final Context context;
    /**
     * Replaced on every show; the click handler dismisses whichever popup was created last.
     */
    public PopupWindow popup;

    public AMenuDialog(Context context) {
        this.context = context;
    }

    public void showAsDropDown(View anchor, List<String> items, final AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, R.layout.dialog_menu, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                popup.dismiss();
            }
        });
        // Focusable, so it takes key input and back closes it. Its width comes from a dimension
        // and its height wraps the rows.
        popup = new PopupWindow(list, context.getResources().getDimensionPixelSize(R.dimen.widget_menu_width),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(context.getDrawable(R.drawable.widget_menu_bg));
        // With a background set, a touch outside the popup closes it.
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }
}
