/*
 * Looks up each view SettingsActivity needs by id in the source, casts it into the matching field,
 * and attaches click handlers. Eight clickable views forward to onItemClick, which tells them
 * apart by view id; four of these have no field at all. The back icon calls onBack instead. Every
 * handler is a DebouncingOnClickListener, which ignores a click that comes too soon after another
 * one. findRequiredView throws for any id absent from the layout, so the layout must hold all of
 * them, including views used only for clicks.
 */
package com.twitter.downloader.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.plus.adx.AdxListView;
import com.twitter.downloader.widget.settings.SettingsItemView;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hy, "field 'siv_exit' and method 'onItemClick'");
    target.siv_exit = finder.castView(view, R.id.hy, "field 'siv_exit'");
    // target is final so the anonymous listener can reach it. p0 is the clicked view, and
    // onItemClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Plain containers that get no click handler.
    view = finder.findRequiredView(source, R.id.fr, "field 'll_settings'");
    target.ll_settings = finder.castView(view, R.id.fr, "field 'll_settings'");
    // The same id as the back icon in SelectListActivity; here it goes to onBack and not to
    // onItemClick.
    view = finder.findRequiredView(source, R.id.e7, "field 'iv_back_settings' and method 'onBack'");
    target.iv_back_settings = finder.castView(view, R.id.e7, "field 'iv_back_settings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.f6, "field 'layout_title_bar'");
    target.layout_title_bar = finder.castView(view, R.id.f6, "field 'layout_title_bar'");
    view = finder.findRequiredView(source, R.id.kg, "field 'tv_title_settings'");
    target.tv_title_settings = finder.castView(view, R.id.kg, "field 'tv_title_settings'");
    view = finder.findRequiredView(source, R.id.fs, "field 'll_settings_item_child'");
    target.ll_settings_item_child = finder.castView(view, R.id.fs, "field 'll_settings_item_child'");
    view = finder.findRequiredView(source, R.id.i4, "field 'siv_set_language' and method 'onItemClick'");
    target.siv_set_language = finder.castView(view, R.id.i4, "field 'siv_set_language'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.i2, "field 'siv_privacy_safety' and method 'onItemClick'");
    target.siv_privacy_safety = finder.castView(view, R.id.i2, "field 'siv_privacy_safety'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hx, "field 'siv_about' and method 'onItemClick'");
    target.siv_about = finder.castView(view, R.id.hx, "field 'siv_about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The banner view that initView tells to load an ad.
    view = finder.findRequiredView(source, R.id.bm, "field 'adx_banner'");
    target.adx_banner = finder.castView(view, R.id.bm, "field 'adx_banner'");
    // These four views have no field and are looked up only to attach the onItemClick listener.
    // findRequiredView still throws if any of them is missing.
    view = finder.findRequiredView(source, R.id.i6, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hz, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.i3, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.i0, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  /**
   * Only the ten fields are cleared. The click listeners stay on the views and keep their
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.siv_exit = null;
    target.ll_settings = null;
    target.iv_back_settings = null;
    target.layout_title_bar = null;
    target.tv_title_settings = null;
    target.ll_settings_item_child = null;
    target.siv_set_language = null;
    target.siv_privacy_safety = null;
    target.siv_about = null;
    target.adx_banner = null;
  }
}
