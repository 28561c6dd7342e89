/*
 * Binds MyFileListFragment's download list view and its empty-state view from the inflated layout
 * through ButterKnife's Finder, and clears both references again on unbind.
 */
package com.twitter.downloader.activity.ins.myfile;

import android.view.View;

import butterknife.ButterKnife;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class MyFileListFragment$$ViewBinder<T extends MyFileListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so a field is set only
   * once its view was found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fx, "field 'lv_download_list'");
    target.lv_download_list = (StickyListHeadersListView) finder.castView(view, R.id.fx, "field 'lv_download_list'");
    view = finder.findRequiredView(source, R.id.kv, "field 'v_download_empty'");
    target.v_download_empty = view;
  }

  /**
   * Nulls both references so the fragment stops holding these views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.lv_download_list = null;
    target.v_download_empty = null;
  }
}
