/*
 * Fills the seven view fields of one MyFileListFragment download row holder from its row layout,
 * and nulls them all on unbind. DownloadHolder's constructor calls ButterKnife.bind, and that call
 * is how the row view arrives here as source. Each lookup is required, so a row layout missing any
 * of these ids fails at bind time instead of leaving a null field.
 */
package com.twitter.downloader.activity.ins.myfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class MyFileListFragment$DownloadHolder$$ViewBinder<T extends MyFileListFragment.DownloadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView checks each found view against its field type, so the ImageView, TextView and
   * LinearLayout fields need views of matching types in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fm, "field 'll_download_list'");
    target.ll_download_list = (LinearLayout) finder.castView(view, R.id.fm, "field 'll_download_list'");
    view = finder.findRequiredView(source, R.id.ec, "field 'iv_download_list_item'");
    target.iv_download_list_item = (ImageView) finder.castView(view, R.id.ec, "field 'iv_download_list_item'");
    view = finder.findRequiredView(source, R.id.gz, "field 'riv_download_item'");
    target.riv_download_item = (ImageView) finder.castView(view, R.id.gz, "field 'riv_download_item'");
    view = finder.findRequiredView(source, R.id.d1, "field 'esv_header'");
    target.esv_header = (ImageView) finder.castView(view, R.id.d1, "field 'esv_header'");
    view = finder.findRequiredView(source, R.id.kh, "field 'tv_username'");
    target.tv_username = (TextView) finder.castView(view, R.id.kh, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.jj, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.jj, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.eo, "field 'iv_my_file_more'");
    target.iv_my_file_more = (ImageView) finder.castView(view, R.id.eo, "field 'iv_my_file_more'");
  }

  /**
   * Clearing each field releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ll_download_list = null;
    target.iv_download_list_item = null;
    target.riv_download_item = null;
    target.esv_header = null;
    target.tv_username = null;
    target.tv_content = null;
    target.iv_my_file_more = null;
  }
}
