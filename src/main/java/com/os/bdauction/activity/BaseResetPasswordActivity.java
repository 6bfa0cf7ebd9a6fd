/*
 * Base screen for changing or recovering a password. It checks the phone number, verification code
 * and new password, then hands them to a subclass's request, and it runs a 60-second resend
 * countdown on the send-code button. When a user is logged in, the phone field shows a masked
 * number and is disabled, but getPhoneNumber returns the stored mobile, so validation and requests
 * use the real number. The countdown subscription is unsubscribed in onDestroy.
 */
package com.os.bdauction.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.UserInfo;
import com.os.bdauction.utils.LogError;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.widget.TitleView;
import com.simpleguava.base.Predicate;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Modify or Find password
 */
public abstract class BaseResetPasswordActivity extends BaseActivity {

	/**
	 * Number of one-second ticks in the resend countdown; the button shows 59 down to 0.
	 */
	public static final int COUNT_DOWN_INTERVAL = 60;

	@Bind(R.id.at_pw_relate_title)
	TitleView mTitle;
	@Bind(R.id.at_pw_relate_phone_number_et)
	EditText mPhoneNumberEt;
	@Bind(R.id.at_pw_relate_verify_code_et)
	EditText mVerifyCodeEt;
	@Bind(R.id.at_pw_relate_send_verify_code_btn)
	Button mSendVerifyCodeBtn;
	@Bind(R.id.at_pw_relate_password_et)
	EditText mPassWdEt;
	@Bind(R.id.at_pw_relate_password_visibility_img)
	CheckBox mVisibilityCk;

	private Subscription countdownSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_relative);

		ButterKnife.bind(this);

		mTitle.setTitle(getMTitle());

		// 监听密码的可视或者不可视
		mVisibilityCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {// 密码可见
				mPassWdEt.setTransformationMethod(null);
			} else {// 密码不可见
				mPassWdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
		});
		// Done after the listener is attached so a change to checked shows the password as plain
		// text.
		mVisibilityCk.setChecked(true);
		UserInfo userInfo = UserInfoBo.getUserInfo();
		if (userInfo != null) {
			String mobile = userInfo.getMobile();
			int length = mobile.length();
			// Keeps the first and last three characters with five stars between them, e.g.
			// 13812345678 becomes 138*****678; a mobile shorter than three characters makes
			// substring throw.
			String maskMobile = String.format(Locale.CHINA, "%1$s*****%2$s", mobile.substring(0, 3),
					mobile.substring(length - 3, length));
			mPhoneNumberEt.setText(maskMobile);
			mPhoneNumberEt.setEnabled(false);
		}
	}

	@OnClick(R.id.at_pw_relate_finish_btn)
	public final void onFinishBtnClick(View view) {
		// Short-circuiting means only the first failing check, in the order phone, code, password,
		// shows its message and takes focus.
		if (!(validatePhoneNumbersFail() || validateVerificationCodeFail() || validatePasswordFail())) {
			Request request = requestResetPassword(getPhoneNumber(), getVerificationCode(), getPassWord());
			beforeOnDestroy(request::cancel);
		}
	}

	private boolean validatePasswordFail() {
		if (TextUtils.isEmpty(getPassWord())) {
			Toasts.show(this, "请填写密码");
			mPassWdEt.requestFocus();
			return true;
		} else if (!getPasswordValidator().apply(getPassWord())) {
			mPassWdEt.requestFocus();
			return true;
		}
		return false;
	}

	private boolean validatePhoneNumbersFail() {
		String phoneNumber = getPhoneNumber();
		if (TextUtils.isEmpty(phoneNumber)) {
			mPhoneNumberEt.requestFocus();
			Toasts.show(getContext(), "请填写手机号码");
			return true;
		} else if (phoneNumber.length() != 11) {
			Toasts.show(getContext(), "您输入的手机号码有误");
			mPhoneNumberEt.requestFocus();
			return true;
		}
		return false;
	}

	@NonNull
	protected abstract Predicate<String> getPasswordValidator();

	private boolean validateVerificationCodeFail() {
		if (getVerificationCode().isEmpty()) {
			Toasts.show(this, "请填写验证码");
			mVerifyCodeEt.requestFocus();
			return true;
		}
		return false;
	}

	protected abstract Request requestResetPassword(String phoneNumber, String verificationCode, String newPassword);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		resetCountdownState(); // save resources
	}

	private void resetCountdownState() {
		if (countdownSubscription != null) {
			// Unsubscribing also triggers doOnUnsubscribe, which restores the button's text and
			// enables it.
			countdownSubscription.unsubscribe();
		}
	}

	@OnClick(R.id.at_pw_relate_send_verify_code_btn)
	public void onSendVerifyCodeBtnClick(View view) {
		// An invalid number starts neither the request nor the countdown.
		if (validatePhoneNumbersFail())
			return;

		sendVerifyCode();
		// The countdown starts at once without waiting for the reply; a failure reply stops it
		// through resetCountdownState.
		countdown();
	}

	private void sendVerifyCode() {
		Request request = UserInfoBo.sendVerificationCodeForResetPassword(getPhoneNumber(),
				code -> {
					// Any non-success code shows a message, with UserNotExist getting its own
					// text, and ends the countdown early.
					if (code != ResultCode.Success) {
						if (code == ResultCode.UserNotExist)
							Toasts.show(getContext(), "该手机号不存在");
						else
							Toasts.show(getContext(), code.reason);
						resetCountdownState();
					}
				});
		beforeOnDestroy(request::cancel);
	}

	private void countdown() {
		mSendVerifyCodeBtn.setEnabled(false);
		// interval emits 0, 1, 2… one per second; take(60) and the map turn these into 59 down to
		// 0, so the first label appears after one second and completion after 60 seconds resets
		// the button.
		countdownSubscription = Observable.interval(1, TimeUnit.SECONDS)
				.take(COUNT_DOWN_INTERVAL).map((aLong) -> COUNT_DOWN_INTERVAL - aLong - 1)
				.observeOn(AndroidSchedulers.mainThread()).doOnUnsubscribe(this::resetSendVerifyCodeBtnState)
				.subscribe(this::showRemindTime, new LogError(), this::resetSendVerifyCodeBtnState);
	}

	final void showRemindTime(Long remindTime) {
		// %2d pads to width two, so 5 is shown as " 5".
		mSendVerifyCodeBtn.setText(String.format("%2d秒 重发", remindTime));
	}

	final void resetSendVerifyCodeBtnState() {
		mSendVerifyCodeBtn.setText("发送验证码");
		mSendVerifyCodeBtn.setEnabled(true);
	}

	protected abstract CharSequence getMTitle();

	protected final String getPhoneNumber() {
		UserInfo userInfo = UserInfoBo.getUserInfo();
		// A logged-in mobile takes precedence over the field, whose text is masked in that case.
		if (userInfo != null)
			return userInfo.getMobile();
		return mPhoneNumberEt.getText().toString();
	}

	protected final String getPassWord() {
		return mPassWdEt.getText().toString();
	}

	protected final String getVerificationCode() {
		return mVerifyCodeEt.getText().toString();
	}
}
