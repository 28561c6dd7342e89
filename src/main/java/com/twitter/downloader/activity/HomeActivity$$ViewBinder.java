/*
 * Connects HomeActivity's view fields and its click handler to the inflated layout. bind looks up
 * each required view by id and casts it into the matching field. The two tab containers and two
 * other views get debounced click listeners, and all of them forward to HomeActivity.onClick,
 * which branches on the view id. unbind clears the five fields but leaves the listeners on the
 * views.
 */
package com.twitter.downloader.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class HomeActivity$$ViewBinder<T extends com.twitter.downloader.activity.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method and appears in the error raised when the id
    // is not in the layout.
    view = finder.findRequiredView(source, R.id.k5, "field 'tv_logo'");
    target.tv_logo = finder.castView(view, R.id.k5, "field 'tv_logo'");
    view = finder.findRequiredView(source, R.id.f3, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.f3, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.l4, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.l4, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.h4, "field 'll_tab_1' and method 'onClick'");
    target.ll_tab_1 = finder.castView(view, R.id.h4, "field 'll_tab_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.h5, "field 'll_tab_2' and method 'onClick'");
    target.ll_tab_2 = finder.castView(view, R.id.h5, "field 'll_tab_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next are only wired for clicks and are not stored in any field.
    view = finder.findRequiredView(source, R.id.dg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_logo = null;
    target.iv_status = null;
    target.viewpager = null;
    target.ll_tab_1 = null;
    target.ll_tab_2 = null;
    
  }
}
