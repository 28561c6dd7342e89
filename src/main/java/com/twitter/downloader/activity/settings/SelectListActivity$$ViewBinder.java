/*
 * Connects SelectListActivity's back icon, title text and list fields to the views with the
 * matching ids in the given source and casts each one to its field's type. findRequiredView throws
 * if any of the three is missing from the layout.
 */
package com.twitter.downloader.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class SelectListActivity$$ViewBinder<T extends SelectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.e7, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.e7, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.kg, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.kg, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.fy, "field 'lv_select'");
    target.lv_select = finder.castView(view, R.id.fy, "field 'lv_select'");
  }

  /**
   * Clearing the fields lets go of the views; bind must run again before the fields are used.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.lv_select = null;
  }
}
