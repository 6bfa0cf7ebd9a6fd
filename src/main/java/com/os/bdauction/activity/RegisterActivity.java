/*
 * Registration screen: the user enters a phone number, asks for a verification code, then submits
 * the number, code and password. A send-code click checks the number and requests a code through
 * UserInfoBo, then starts a 60-second countdown on the button. readyForSendVerifyCode blocks new
 * requests until the countdown ends or the request reports an error. An agree click validates all
 * three fields, shows a progress dialog and calls UserInfoBo.register; on success the activity
 * returns RESULT_OK and finishes. Each pending request and countdown is passed to beforeOnDestroy
 * to be cancelled when the screen goes away.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.pojo.UserInfo;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.utils.StatEvents;
import com.os.bdauction.utils.StaticPages;
import com.os.bdauction.utils.Toasts;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterActivity extends BaseActivity {


    @Bind(R.id.at_register_phone_et)
    EditText mPhoneEt;
    @Bind(R.id.at_register_verification_code_et)
    EditText mVerificationCodeEt;
    @Bind(R.id.at_register_password_et)
    EditText mPasswordEt;
    @Bind(R.id.at_register_passWd_visibility_ck)
    CheckBox mPassWdVisibilityCk;
    @Bind(R.id.at_register_legal_confirm_tv)
    TextView mLegalConfirmTv;
    @Bind(R.id.at_register_agree_btn)
    Button mAgreeBtn;
    @Bind(R.id.at_register_send_verify_code_btn)
    Button mSendVerifyCodeBtn;

    /**
     * Cleared when a code request starts; set back when the countdown completes or the request
     * reports an error other than Success or Fail.
     */
    private boolean readyForSendVerifyCode = true;
    /**
     * Kept so the error callback can stop the countdown early.
     */
    private Subscription mSubscription;


    /**
     * Uses startActivityForResult so the caller receives RESULT_OK after a successful
     * registration.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @OnClick(R.id.at_register_send_verify_code_btn)
    public void onSendVerifyCodeBtnClick(View view) {
        // While a countdown runs, clicks do nothing.
        if (readyForSendVerifyCode) {
            String phoneNumber = getPhoneNumber();
            if (phoneNumber.isEmpty()) {
                mPhoneEt.requestFocus();
                Toasts.show(getContext(), "请填写手机号码");
                return;
            }
            if (phoneNumber.length() != 11) {
                Toasts.show(getContext(), "您输入的手机号码有误");
                mPhoneEt.requestFocus();
                return;
            }
            // Only codes other than Success and Fail reset the button; on those two the countdown
            // keeps running to its end.
            Request request = UserInfoBo.sendVerificationCodeForRegister(phoneNumber, resultCode -> {
                if (resultCode != ResultCode.Success &&
                        resultCode != ResultCode.Fail) {
                    Toasts.show(getContext(), resultCode.reason);
                    // Unsubscribing stops the countdown without calling onCompleted, so the label
                    // and flag are restored by hand here.
                    if (mSubscription != null) mSubscription.unsubscribe();
                    mSendVerifyCodeBtn.setText("发送验证码");
                    readyForSendVerifyCode = true;
                }
            });
            // Cancels the request if the activity is destroyed before the response arrives.
            beforeOnDestroy(() -> request.cancel());
            // Set before the countdown starts so a second click in the meantime is ignored.
            readyForSendVerifyCode = false;
            // 60-second countdown before another code can be requested
            mSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .take(60)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        // interval emits one tick per second and take(60) allows 60 ticks; each
                        // tick decrements count, so the label shows 59 after one second and 0
                        // after sixty, then onCompleted restores it.
                        private int count = 60;

                        @Override
                        public void onCompleted() {
                            // observeOn moves these callbacks to the main thread, so the button
                            // can be updated directly.
                            mSendVerifyCodeBtn.setText("发送验证码");
                            readyForSendVerifyCode = true;
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            count--;
                            // %2d pads to two characters, so count 5 shows as " 5".
                            mSendVerifyCodeBtn.setText(String.format("%2d秒 重发", count));
                        }
                    });
            // The method reference captures the current subscription object now, so each countdown
            // registers its own unsubscribe.
            beforeOnDestroy(mSubscription::unsubscribe);
        }
    }

    /**
     * Returns the raw text with no trimming, so spaces count toward the length checks.
     */
    private String getPhoneNumber() {
        return mPhoneEt.getText().toString();
    }

    private String getPassWord() {
        return mPasswordEt.getText().toString();
    }

    private String getVerificationCode() {
        return mVerificationCodeEt.getText().toString();
    }

    @OnClick(R.id.at_register_agree_btn)
    public void onAgreeBtnClick(View view) {
        // Checks run in order and stop at the first failure, each showing one toast; only the
        // phone-length check moves focus.
        if (getPhoneNumber().isEmpty()) {
            Toasts.show(this, "请填写手机号");
            return;
        }
        if (getPhoneNumber().length() != 11) {
            Toasts.show(getContext(), "您输入的手机号码有误");
            mPhoneEt.requestFocus();
            return;
        }
        if (getVerificationCode().isEmpty()) {
            Toasts.show(this, "请填写验证码");
            return;
        }
        if (getPassWord().isEmpty()) {
            Toasts.show(this, "请填写密码");
            return;
        }
        // Sets a minimum of six characters; no maximum is checked here.
        if (getPassWord().length() < 6) {
            Toasts.show(this, "密码不能小于6位");
            return;
        }
        // Accepts only ASCII letters and digits, so "abc123" passes and "abc12!" is rejected.
        if (!getPassWord().matches("^[a-zA-Z0-9]*$")) {
            Toasts.show(this, "密码只能使用字母、数字");
            return;
        }
        // Disabled so no second registration starts while this one is pending; both callbacks
        // enable it again.
        mAgreeBtn.setEnabled(false);
        CycleProgressDialog dialog = new CycleProgressDialog.Builder(getContext())
                .message("正在保存...").show();
        Context context = view.getContext();
        Request request = UserInfoBo.register(getPhoneNumber(),
                getVerificationCode(),
                getPassWord(),
                userInfo -> {
                    dialog.cancel();
                    mAgreeBtn.setEnabled(true);
                    Toasts.show(context, "注册成功");
                    StatEvents.onUserRegisterSuccess(context);
                    // RESULT_OK tells the activity that called start that registration succeeded.
                    setResult(RESULT_OK);
                    finish();
                },
                resultCode -> {
                    dialog.cancel();
                    mAgreeBtn.setEnabled(true);
                    Toasts.show(this, resultCode.reason);
                });
        // Cancels the registration request if the activity is destroyed first.
        beforeOnDestroy(() -> request.cancel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setListeners();
        // setListeners runs first, so if this call changes the box's state, the listener switches
        // the password field to plain text.
        mPassWdVisibilityCk.setChecked(true);
        // Builds an underlined, clickable span in the highlight colour that opens the
        // StaticPages.readme() page in WebContentActivity.
        Spannable licenseLink = new Font("《相关协议与通知》")
                .clickableWithUnderline(v -> WebContentActivity.startWithUrl(v.getContext(),
                        StaticPages.readme()), Resources.color(R.color.highlight));
        // Without LinkMovementMethod, clickable spans in a TextView do not receive clicks.
        mLegalConfirmTv.setMovementMethod(LinkMovementMethod.getInstance());
        mLegalConfirmTv.setText(new SpannableStringBuilder("了解并同意必得拍卖的")
                .append(licenseLink));
    }

    private void setListeners() {
        // checked means the password is shown in plain text
        mPassWdVisibilityCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // A null transformation shows the characters exactly as typed.
                mPasswordEt.setTransformationMethod(null);
            } else {
                mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }
}
