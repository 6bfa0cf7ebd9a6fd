/*
 * Binds the reset-password screen: it looks up six views by id, casts them onto the target's
 * fields, and wires two buttons to the target's click handlers. The send-code button is both a
 * stored field and a click source. The finish button is only a click source, so it gets no field
 * and unbind does not touch it.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class BaseResetPasswordActivity$$ViewBinder<T extends com.os.bdauction.activity.BaseResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.at_pw_relate_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.at_pw_relate_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.at_pw_relate_phone_number_et, "field 'mPhoneNumberEt'");
    target.mPhoneNumberEt = finder.castView(view, R.id.at_pw_relate_phone_number_et, "field 'mPhoneNumberEt'");
    view = finder.findRequiredView(source, R.id.at_pw_relate_verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.at_pw_relate_verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.at_pw_relate_send_verify_code_btn, "field 'mSendVerifyCodeBtn' and method 'onSendVerifyCodeBtnClick'");
    target.mSendVerifyCodeBtn = finder.castView(view, R.id.at_pw_relate_send_verify_code_btn, "field 'mSendVerifyCodeBtn'");
    // Wrapping the handler in a DebouncingOnClickListener keeps rapid repeated taps from each
    // invoking onSendVerifyCodeBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSendVerifyCodeBtnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.at_pw_relate_password_et, "field 'mPassWdEt'");
    target.mPassWdEt = finder.castView(view, R.id.at_pw_relate_password_et, "field 'mPassWdEt'");
    view = finder.findRequiredView(source, R.id.at_pw_relate_password_visibility_img, "field 'mVisibilityCk'");
    target.mVisibilityCk = finder.castView(view, R.id.at_pw_relate_password_visibility_img, "field 'mVisibilityCk'");
    // Only a listener is attached here; this view is not stored on the target.
    view = finder.findRequiredView(source, R.id.at_pw_relate_finish_btn, "method 'onFinishBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFinishBtnClick(view);
      }
    });
  }

  /**
   * Clears the six stored fields; the click listeners set in bind are not removed from their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mPhoneNumberEt = null;
    target.mVerifyCodeEt = null;
    target.mSendVerifyCodeBtn = null;
    target.mPassWdEt = null;
    target.mVisibilityCk = null;
  }
}
