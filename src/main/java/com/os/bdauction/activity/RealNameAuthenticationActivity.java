/*
 * Lets the user submit a name and ID number for real-name authentication, or shows the stored
 * values masked and locked when the cached user is already identified. onCreate binds the views
 * and then reads the cached UserInfo. A button click checks both fields, shows a progress dialog
 * and sends the request through UserInfoBo. On success the cached user record is updated and saved
 * before the screen closes, and the request is cancelled if the activity is destroyed first.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.pojo.UserInfo;
import com.os.bdauction.utils.Toasts;

public class RealNameAuthenticationActivity extends BaseActivity {

    @Bind(R.id.real_name_auth_name_et)
    EditText mNameEt;

    @Bind(R.id.real_name_auth_id_et)
    EditText mIdEt;

    @Bind(R.id.real_name_auth_agree_btn)
    Button mAgreeBtn;

    public static void start(Context context) {
        Intent starter = new Intent(context, RealNameAuthenticationActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.real_name_auth_agree_btn)
    public void onRealNameAuthClick(View v) {

        String name = mNameEt.getText().toString();
        String id = mIdEt.getText().toString();

        // The checks run in order, so with both fields blank only the name prompt appears. Input
        // made only of spaces is not empty and passes.
        if (name.isEmpty()) {
            Toasts.show(this, "请输入姓名");
            return;
        }
        if (id.isEmpty()) {
            Toasts.show(this, "请输入身份证号");
            return;
        }

        CycleProgressDialog dialog = new CycleProgressDialog.Builder(getContext())
                .message("认证中...").show();
        // Both callbacks cancel the dialog. ResultCode.Fail gets a generic wrong-input message,
        // while any other code shows its own reason.
        Request request = UserInfoBo.realNameAuth(name, id, () -> {
            Toasts.show(this, "认证成功");
            updateUserInfo(name, id);
            dialog.cancel();
            finish();
        }, code -> {
            dialog.cancel();
            if (code == ResultCode.Fail) {
                Toasts.show(getContext(), "输入信息有误");
            } else {
                Toasts.show(getContext(), code.reason);
            }
        });
        // Cancelling on destroy means a late response does not toast, touch the dialog or finish
        // an activity that is already gone.
        beforeOnDestroy(() -> request.cancel());

    }

    private void updateUserInfo(String name, String id) {
        UserInfo userInfo = UserInfoBo.getUserInfo();
        // With no cached user, nothing is stored locally even though the server accepted the
        // authentication.
        if (userInfo != null) {
            userInfo.setRealname(name);
            userInfo.setIdcardno(id);
            userInfo.setIdentified(true);
            UserInfoBo.save(userInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth);
        ButterKnife.bind(this);
        UserInfo userInfo = UserInfoBo.getUserInfo();
        if (userInfo != null && userInfo.isIdentified()) {
            mNameEt.setText(UserInfoBo.getHideEndRealName(userInfo));
            mNameEt.setEnabled(false);
            mIdEt.setText(UserInfoBo.getHideMiddleIDNumber(userInfo));
            mIdEt.setEnabled(false);
            mAgreeBtn.setEnabled(false);
            mAgreeBtn.setText("已认证");
        }

    }
}
