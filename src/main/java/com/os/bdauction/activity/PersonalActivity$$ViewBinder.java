/*
 * Connects a PersonalActivity to its layout by looking up three TextViews by id and storing them
 * in the activity's fields, then attaching click listeners to five other views that forward each
 * tap to a matching handler on the activity. findRequiredView fails if an id is missing from the
 * source, and the quoted string names the field or method in that error. The debouncing listener
 * drops repeated clicks that arrive in quick succession. unbind later clears the stored field
 * references.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_nick_name, "field 'mNickName'");
    // castView casts to the type of the field it is assigned to, here TextView.
    target.mNickName = finder.castView(view, R.id.personal_nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.personal_phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.personal_phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.personal_real_name_authentication_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.personal_real_name_authentication_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.personal_modify_nick_name, "method 'onModifyNickNameClick'");
    // The listener captures the final target, so every tap on this view calls the handler on that
    // same activity instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onModifyNickNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_modify_login_password, "method 'onModifyLoginPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onModifyLoginPasswordClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_modify_pay_password, "method 'onModifyPayPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onModifyPayPasswordClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_real_name_authentication_container, "method 'onRealNameAuthClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRealNameAuthClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_modify_delivery_address, "method 'onModifyDeliveryAddressClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onModifyDeliveryAddressClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay on their views and
   * keep their reference to the target.
   */
  @Override public void unbind(T target) {
    target.mNickName = null;
    target.mPhoneNumber = null;
    target.mIndicator = null;
  }
}
