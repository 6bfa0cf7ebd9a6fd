/*
 * Connects SettingActivity to its layout. bind looks up each required view, stores the two
 * TextViews in the activity's fields, and attaches click listeners that forward to the five
 * handler methods. unbind clears those fields again. bind has to run after the layout is set,
 * because findRequiredView throws when a view is missing and names the field or method in its
 * message.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class SettingActivity$$ViewBinder<T extends com.os.bdauction.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.at_setting_clear_cache_count_tv, "field 'mClearCacheCountTv'");
    target.mClearCacheCountTv = finder.castView(view, R.id.at_setting_clear_cache_count_tv, "field 'mClearCacheCountTv'");
    view = finder.findRequiredView(source, R.id.at_setting_version_name, "field 'mVersionName'");
    target.mVersionName = finder.castView(view, R.id.at_setting_version_name, "field 'mVersionName'");
    view = finder.findRequiredView(source, R.id.at_setting_contact_us, "method 'onContactUsClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.at_setting_about_us_container, "method 'onAboutUsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.at_setting_remind_setting, "method 'onRemindClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.at_setting_log_out, "method 'onLogOutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.at_setting_clear_cache_container, "method 'onClearCacheClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCacheClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are cleared; the click listeners stay attached to their views.
    target.mClearCacheCountTv = null;
    target.mVersionName = null;
  }
}
