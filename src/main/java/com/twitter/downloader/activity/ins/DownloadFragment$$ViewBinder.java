/*
 * Looks up each bound view by id in the source, casts it into the matching public field of
 * DownloadFragment, and wires btn_download and btn_paste to the fragment's onClick. The bind
 * method must run before the fragment reads those fields. The unbind method later sets all nine
 * fields back to null, which is why DownloadFragment checks btn_download and download_task_view
 * for null before using them.
 */
package com.twitter.downloader.activity.ins;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class DownloadFragment$$ViewBinder<T extends com.twitter.downloader.activity.ins.DownloadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A required lookup fails with an exception that names the field, instead of leaving the field
    // null.
    target.ll_download_button = finder.castView(finder.findRequiredView(source, R.id.ll_download_button, "field 'll_download_button'"), R.id.ll_download_button, "field 'll_download_button'");
    View view;
    // One lookup serves both the btn_download field and its click listener, so the same view
    // instance gets both.
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'onClick'");
    target.btn_download = finder.castView(view, R.id.btn_download, "field 'btn_download'");
    // The debouncing listener passes rapid repeat taps to onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_download = finder.castView(finder.findRequiredView(source, R.id.ll_download, "field 'll_download'"), R.id.ll_download, "field 'll_download'");
    target.spin_kit = finder.castView(finder.findRequiredView(source, R.id.spin_kit, "field 'spin_kit'"), R.id.spin_kit, "field 'spin_kit'");
    target.et_facebook_url = finder.castView(finder.findRequiredView(source, R.id.et_facebook_url, "field 'et_facebook_url'"), R.id.et_facebook_url, "field 'et_facebook_url'");
    target.download_task_view = finder.castView(finder.findRequiredView(source, R.id.download_task_view, "field 'download_task_view'"), R.id.download_task_view, "field 'download_task_view'");
    target.ll_download_guide = finder.castView(finder.findRequiredView(source, R.id.ll_download_guide, "field 'll_download_guide'"), R.id.ll_download_guide, "field 'll_download_guide'");
    target.fl_ad_container = finder.castView(finder.findRequiredView(source, R.id.fl_ad_container, "field 'fl_ad_container'"), R.id.fl_ad_container, "field 'fl_ad_container'");
    target.fl_web_container = finder.castView(finder.findRequiredView(source, R.id.fl_web_container, "field 'fl_web_container'"), R.id.fl_web_container, "field 'fl_web_container'");
    // btn_paste has no field; only its click is wired, and unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btn_paste, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ll_download_button = null;
    target.btn_download = null;
    target.ll_download = null;
    target.spin_kit = null;
    target.et_facebook_url = null;
    target.download_task_view = null;
    target.ll_download_guide = null;
    target.fl_ad_container = null;
    target.fl_web_container = null;
  }
}
