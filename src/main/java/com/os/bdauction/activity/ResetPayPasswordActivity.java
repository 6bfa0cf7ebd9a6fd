/*
 * Screen for changing the pay password, using the same reset flow as the login-password screen
 * with a numeric field capped at six characters and a validator that accepts exactly six digits.
 * The success callback carries no user. After the server confirms, the screen writes a fixed value
 * into the cached user's pay-password field, reports success, returns RESULT_OK and finishes. On
 * failure it shows the server's reason and keeps the screen open.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.InputType;

import com.android.volley.Request;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.pojo.UserInfo;
import com.os.bdauction.utils.FontManager;
import com.os.bdauction.utils.Toasts;
import com.simpleguava.base.Predicate;

import rx.functions.Action0;
import rx.functions.Action1;

public class ResetPayPasswordActivity extends BaseResetPasswordActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ResetPayPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate so the inherited field can be reconfigured. The length
        // filter stops typing past six characters, but shorter input such as "12345" still reaches
        // the validator below and is rejected there.
        mPassWdEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mPassWdEt.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6),
        });
        FontManager.changeFont(mPassWdEt);
    }

    @NonNull
    @Override
    protected Predicate<String> getPasswordValidator() {
        return new Predicate<String>() {
            @Override
            public boolean apply(String s) {
                if (!s.matches("^[0-9]{6}$")) {
                    Toasts.show(ResetPayPasswordActivity.this, "支付密码只能使用6位数字");
                    return false;
                }
                return true;
            }
        };
    }

    @Override
    protected CharSequence getMTitle() {
        return "修改支付密码";
    }

    @Override
    protected Request requestResetPassword(String phoneNumber, String verificationCode, String passWord) {
        final CycleProgressDialog dialog = new CycleProgressDialog.Builder(getContext())
                .message("正在保存...")
                .show();
        return UserInfoBo.resetPayPassword(
                phoneNumber,
                verificationCode,
                passWord,
                new Action0() {
                    @Override
                    public void call() {
                        // The dialog is cancelled before anything else so the spinner is gone
                        // whether the request succeeds or fails.
                        dialog.cancel();
                        Toasts.show(ResetPayPasswordActivity.this, "成功设置密码");
                        updateUserInfo();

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
                }
        );
    }

    /**
     * Saves a fixed string into the cached user's pay-password field, so that field is non-null
     * afterwards. The newly entered password itself is not stored, and nothing happens if no user
     * is cached.
     */
    private void updateUserInfo() {
        UserInfo userInfo = UserInfoBo.getUserInfo();
        if (userInfo != null) {
            userInfo.setPaypwd("没有人会使用这么奇葩的密码");
            UserInfoBo.save(userInfo);
        }
    }
}
