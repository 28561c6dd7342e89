/*
 * Inflates view_settings_item into this vertical LinearLayout and finds the title and description
 * TextViews. The title is set once from the styled attribute. The description is set only in code,
 * through setDescTxt.
 */
package com.twitter.downloader.widget.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/** A settings row: the title from app:siv_title and an optional description. */
public class SettingsItemView extends LinearLayout {
    public final TextView titleView;
    public final TextView descView;

    public SettingsItemView(Context context) {
        // Passes null attrs, so no siv_title is read and the title starts empty.
        this(context, null);
    }

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_settings_item, this);
        titleView = findViewById(R.id.settings_item_title);
        descView = findViewById(R.id.settings_item_desc);
        // Without siv_title, getString returns null and the title shows empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemView);
        titleView.setText(a.getString(R.styleable.SettingsItemView_siv_title));
        // Recycled right after reading, as TypedArray instances are pooled and must be returned.
        a.recycle();
    }

    /** Shows the text under the title; an empty one hides the line. */
    public void setDescTxt(String text) {
        descView.setText(text);
        descView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
