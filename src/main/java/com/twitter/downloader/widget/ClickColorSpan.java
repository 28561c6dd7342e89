/*
 * Forwards span taps to the given listener and paints the spanned text in a fixed colour.
 */
package com.twitter.downloader.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable span drawn in one colour without underline. */
public class ClickColorSpan extends ClickableSpan {

    public interface OnClickListener {
        void onClick(View v);
    }

    public final int color;
    public final OnClickListener listener;

    public ClickColorSpan(int color, OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // ClickableSpan's default draw state uses the link colour with an underline; both are
        // replaced here.
        ds.setUnderlineText(false);
    }
}
