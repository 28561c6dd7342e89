/*
 * Reuses the RoundImageView clip with a radius of half the shorter side, so a 100×100 view becomes
 * a circle and a 100×60 one a pill.
 */
package com.twitter.downloader.widget;

import android.content.Context;
import android.util.AttributeSet;

/** An ImageView clipped to a circle (the avatar). */
public class EffectiveShapeView extends RoundImageView {

    public EffectiveShapeView(Context context) {
        this(context, null);
    }

    public EffectiveShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
