/*
 * Binds the single date TextView of a sticky section header holder, as HeaderHolder's constructor
 * requests, and clears it again on unbind.
 */
package com.twitter.downloader.activity.ins.myfile;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class MyFileListFragment$HeaderHolder$$ViewBinder<T extends MyFileListFragment.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jn, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.jn, "field 'tv_date'");
  }

  /**
   * After unbind the holder no longer references its header view.
   */
  @Override public void unbind(T target) {
    target.tv_date = null;
  }
}
