/*
 * Checks canScroll in both touch hooks. When it is false, the hooks return false without running
 * any ViewPager drag logic.
 */
package com.twitter.downloader.widget.hisfav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be switched off (pages still change via setCurrentItem). */
public class BHViewPager extends ViewPager {
    public boolean canScroll = true;

    public BHViewPager(Context context) {
        super(context);
    }

    public BHViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches with the page's own child views, so buttons and lists
        // inside pages keep working.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
