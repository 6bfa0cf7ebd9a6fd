/*
 * Connects LoginActivity's views to its fields and click methods. bind finds each required view by
 * id in the source, casts it into the matching field and attaches click listeners that forward to
 * the activity; unbind clears the three view fields. bind must run before the activity reads
 * mPhoneNumberEt, mPassWdEt or mLoginBtn.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class LoginActivity$$ViewBinder<T extends com.os.bdauction.activity.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so the
    // layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.at_login_phone_number_et, "field 'mPhoneNumberEt'");
    target.mPhoneNumberEt = finder.castView(view, R.id.at_login_phone_number_et, "field 'mPhoneNumberEt'");
    view = finder.findRequiredView(source, R.id.at_login_pw_et, "field 'mPassWdEt'");
    target.mPassWdEt = finder.castView(view, R.id.at_login_pw_et, "field 'mPassWdEt'");
    view = finder.findRequiredView(source, R.id.at_login_btn, "field 'mLoginBtn' and method 'onLoginClick'");
    target.mLoginBtn = finder.castView(view, R.id.at_login_btn, "field 'mLoginBtn'");
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so one tap gives one onLoginClick call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLoginClick(p0);
      }
    });
    // The forgot-password and register views only get listeners and no field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.at_login_forget_pw_tv, "method 'onForgetPassWd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onForgetPassWd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.at_login_register_btn, "method 'onRegisterClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRegisterClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPhoneNumberEt = null;
    target.mPassWdEt = null;
    target.mLoginBtn = null;
  }
}
