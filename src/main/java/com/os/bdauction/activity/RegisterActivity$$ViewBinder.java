/*
 * Wires the register screen's views into RegisterActivity's fields and click handlers, and clears
 * them again. bind looks up each of seven view ids in source, casts the view to the field's type
 * and stores it on the target. The agree and send-code buttons also get click listeners that
 * forward to the activity's handler methods. unbind nulls the same seven fields so the target
 * stops holding views.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class RegisterActivity$$ViewBinder<T extends com.os.bdauction.activity.RegisterActivity>
		
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// view is reused for each lookup; findRequiredView fails on an absent id and uses the
		// quoted description to name the field in its message.
		View view;
		view = finder.findRequiredView(source, R.id.at_register_phone_et, "field 'mPhoneEt'");
		target.mPhoneEt = finder.castView(view, R.id.at_register_phone_et, "field 'mPhoneEt'");
		view = finder.findRequiredView(source, R.id.at_register_verification_code_et, "field 'mVerificationCodeEt'");
		target.mVerificationCodeEt = finder.castView(view, R.id.at_register_verification_code_et, "field 'mVerificationCodeEt'");
		view = finder.findRequiredView(source, R.id.at_register_password_et, "field 'mPasswordEt'");
		target.mPasswordEt = finder.castView(view, R.id.at_register_password_et, "field 'mPasswordEt'");
		view = finder.findRequiredView(source, R.id.at_register_passWd_visibility_ck, "field 'mPassWdVisibilityCk'");
		target.mPassWdVisibilityCk = finder.castView(view, R.id.at_register_passWd_visibility_ck, "field 'mPassWdVisibilityCk'");
		view = finder.findRequiredView(source, R.id.at_register_legal_confirm_tv, "field 'mLegalConfirmTv'");
		target.mLegalConfirmTv = finder.castView(view, R.id.at_register_legal_confirm_tv, "field 'mLegalConfirmTv'");
		// The description names both a field and a method because this one view fills the field
		// and also receives the listener below.
		view = finder.findRequiredView(source, R.id.at_register_agree_btn, "field 'mAgreeBtn' and method 'onAgreeBtnClick'");
		target.mAgreeBtn = finder.castView(view, R.id.at_register_agree_btn, "field 'mAgreeBtn'");
		// DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				// p0 is the clicked view, passed unchanged to the activity's handler.
				target.onAgreeBtnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.at_register_send_verify_code_btn, "field 'mSendVerifyCodeBtn' and method 'onSendVerifyCodeBtnClick'");
		target.mSendVerifyCodeBtn = finder.castView(view, R.id.at_register_send_verify_code_btn, "field 'mSendVerifyCodeBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.onSendVerifyCodeBtnClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Each field assigned in bind is cleared here, so a field added to bind needs a matching
		// line.
		target.mPhoneEt = null;
		target.mVerificationCodeEt = null;
		target.mPasswordEt = null;
		target.mPassWdVisibilityCk = null;
		target.mLegalConfirmTv = null;
		target.mAgreeBtn = null;
		target.mSendVerifyCodeBtn = null;
	}
}
