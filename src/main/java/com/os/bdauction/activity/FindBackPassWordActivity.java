/*
 * Screen for setting a new password with a phone number and a verification code, built on the base
 * reset screen, which asks it for the title, the request to send and the password rule. On success
 * the returned user info is saved, RESULT_OK is set and the screen finishes, so a caller that
 * started it for a result can react.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.utils.Toasts;
import com.simpleguava.base.Predicate;

public class FindBackPassWordActivity extends BaseResetPasswordActivity {

    /**
     * Started for a result so that the caller's onActivityResult receives RESULT_OK after a
     * successful reset; the requestCode is passed through unchanged.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, FindBackPassWordActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected CharSequence getMTitle() {
        return "找回密码";
    }

    @Override
    protected Request requestResetPassword(String phoneNumber, String verificationCode, String passWord) {

        // The progress dialog is shown before the request is built, and both callbacks cancel it,
        // so it stays up until a response or an error arrives.
        final CycleProgressDialog dialog = new CycleProgressDialog.Builder(this)
                .message("正在保存...")
                .show();


        return UserInfoBo.resetLoginPassword(getPhoneNumber(), getVerificationCode(), getPassWord(),
                userInfo -> {
                    dialog.cancel();
                    UserInfoBo.save(userInfo);
                    Toasts.show(getContext(),"成功设置密码");
                    setResult(RESULT_OK);
                    finish();
                },
                code -> {
                    dialog.cancel();
                    Toasts.show(getContext(),code.reason);
                });
    }

    @NonNull
    @Override
    protected Predicate<String> getPasswordValidator() {
        // Shows one toast for the first rule that fails and returns false: length below 6 is
        // checked first, then any character outside ASCII letters and digits. For example "abc12"
        // fails on length, "abc12!" fails on characters, and "abc123" passes.
        return str -> {
            if (str.length() < 6) {
                Toasts.show(FindBackPassWordActivity.this, "密码不能小于6位");
            } else if (!str.matches("^[a-zA-Z0-9]*$")) {
                Toasts.show(FindBackPassWordActivity.this, "密码只能使用字母、数字");
            } else {
                return true;
            }
            return false;
        };
    }

}
