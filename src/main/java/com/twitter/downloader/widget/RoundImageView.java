/*
 * Clips the image drawing to a rounded rectangle covering the whole view. The path is rebuilt on
 * every draw, so size changes are picked up. Subclasses change the corner size through radius().
 */
package com.twitter.downloader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView clipped to rounded corners (the poster). */
public class RoundImageView extends ImageView {
    public final Path clip = new Path();
    public final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius in pixels for the current size. */
    protected float radius() {
        // 8 dp converted to pixels, e.g. 24 px at density 3.
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, r, r, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn after this view's content.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
