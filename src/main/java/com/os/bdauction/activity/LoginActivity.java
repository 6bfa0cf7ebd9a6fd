/*
 * Login screen: the phone number and password are checked locally before UserInfoBo.login is sent.
 * The forgot-password and register screens are opened for a result with the same request code.
 * When either returns RESULT_OK, or when login succeeds, this screen sets RESULT_OK and finishes.
 * ButterKnife fills the view fields in onCreate, and a pending login request is cancelled through
 * beforeOnDestroy if the screen is destroyed first.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.utils.Toasts;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.at_login_phone_number_et)
    EditText mPhoneNumberEt;
    @Bind(R.id.at_login_pw_et)
    EditText mPassWdEt;
    @Bind(R.id.at_login_btn)
    Button mLoginBtn;

    /**
     * Shared by the forgot-password and register screens, so onActivityResult handles a successful
     * result from either one the same way.
     */
    private static final int REQUEST_CODE = 1;

    public static void startForLogin(@NonNull Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.at_login_forget_pw_tv)
    public void onForgetPassWd(View view) {
        FindBackPassWordActivity.start(this, REQUEST_CODE);
    }


    @OnClick(R.id.at_login_register_btn)
    public void onRegisterClick(View view) {
        RegisterActivity.start(this, REQUEST_CODE);
    }

    @OnClick(R.id.at_login_btn)
    public void onLoginClick(View view) {
        String phoneNumber = mPhoneNumberEt.getText().toString();
        String passWd = mPassWdEt.getText().toString();

        // validateUserInput returns true on error, hence the negation: login runs only when every
        // check passed.
        if (!validateUserInput(phoneNumber, passWd)) {
            login(view, phoneNumber, passWd);
        }

    }

    // Returns true when the input is invalid
    private boolean validateUserInput(String phoneNumber, String passWd) {
        // The checks run in order and stop at the first failure, which gets a toast and focus on
        // its field. For example, the phone "1380013800" (10 characters) fails the length check
        // before the password is looked at.
        boolean error = true;
        if (phoneNumber.isEmpty()) {
            Toasts.show(this, "请输入手机号码");
            mPhoneNumberEt.requestFocus();
        } else if (phoneNumber.length() != 11) {
            Toasts.show(this, "您输入的手机号码有误");
            mPhoneNumberEt.requestFocus();
        } else if (passWd.isEmpty()) {
            Toasts.show(this, "请输入密码");
            mPassWdEt.requestFocus();
        } else {
            error = false;
        }
        return error;
    }

    private void login(View view, String phoneNumber, String passWd) {
        // The button stays disabled until one of the callbacks re-enables it, so a second login
        // cannot be sent while one is pending.
        mLoginBtn.setEnabled(false);
        final CycleProgressDialog cycleProgressDialog = new CycleProgressDialog.Builder(this)
                .message("正在登录...").show();

        Request request = UserInfoBo.login(phoneNumber, passWd,
                userInfo -> {
                    cycleProgressDialog.cancel();
                    mLoginBtn.setEnabled(true);
                    Toasts.show(view.getContext(), "登录成功");
                    setResult(RESULT_OK);
                    finish();
                },
                resultCode -> {
                    cycleProgressDialog.cancel();
                    mLoginBtn.setEnabled(true);
                    Toasts.show(view.getContext(), resultCode.reason);
                });

        // Registered so that the Volley request is cancelled if the screen is destroyed first; a
        // cancelled request delivers no callback to the finished activity.
        beforeOnDestroy(request::cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Must follow setContentView, because the binder looks up the login views in the layout
        // that was just set.
        ButterKnife.bind(this);
    }
}
