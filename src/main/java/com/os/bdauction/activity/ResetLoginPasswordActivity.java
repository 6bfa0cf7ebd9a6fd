/*
 * Screen for changing the login password. It supplies its title, a validator that accepts only
 * ASCII letters and digits with at least six characters, and the request that sends the change. A
 * progress dialog shows while the request runs. On success it stores the returned user, reports
 * success, sets RESULT_OK and closes the screen. On failure it only shows the server's reason, so
 * the screen stays open for another attempt.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.pojo.UserInfo;
import com.os.bdauction.utils.Toasts;
import com.simpleguava.base.Predicate;

import rx.functions.Action1;

public class ResetLoginPasswordActivity extends BaseResetPasswordActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ResetLoginPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected CharSequence getMTitle() {
        return "修改登录密码";
    }

    @NonNull
    @Override
    protected Predicate<String> getPasswordValidator() {
        return new Predicate<String>() {
            @Override
            public boolean apply(String s) {
                // Length is checked before characters, so a rejected input gets only one toast: an
                // empty string or "ab" fails here, while "abc-123" passes this test and fails the
                // pattern below.
                if (s.length() < 6) {
                    Toasts.show(ResetLoginPasswordActivity.this, "密码不能小于6位");
                    return false;
                }

                if (!s.matches("^[a-zA-Z0-9]*$")) {
                    Toasts.show(ResetLoginPasswordActivity.this, "密码只能使用字母、数字");
                    return false;
                }
                return true;
            }
        };
    }

    @Override
    protected Request requestResetPassword(String phoneNumber, String verificationCode, String passWord) {
        final CycleProgressDialog dialog = new CycleProgressDialog.Builder(this)
                .message("正在保存...")
                .show();
        return UserInfoBo.resetLoginPassword(
                getPhoneNumber(),
                getVerificationCode(),
                getPassWord(),
                new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        // The dialog is cancelled first in both callbacks so the spinner never
                        // outlives the request, and the returned UserInfo is saved as the cached
                        // user before the screen closes.
                        dialog.cancel();
                        UserInfoBo.save(userInfo);
                        Toasts.show(getContext(), "成功设置密码");
                        setResult(RESULT_OK);
                        finish();
                    }
                },
                new Action1<ResultCode>() {
                    @Override
                    public void call(ResultCode resultCode) {
                        dialog.cancel();
                        Toasts.show(getContext(), resultCode.reason);
                    }
                });
    }

}
