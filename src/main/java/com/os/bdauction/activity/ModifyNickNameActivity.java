/*
 * Screen for changing the user's nickname. It opens with the cached nickname filled in, checks new
 * input locally, and only then posts it to the server behind a progress dialog. On success it
 * writes the new nickname into the cached user info and closes; on a server or network failure it
 * shows a toast and stays open.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.bdauction.utils.Toasts;

public class ModifyNickNameActivity extends BaseActivity {
    @Bind(R.id.at_edit_nick_name_et)
    EditText mEt;

    public static void start(Context context) {
        Intent starter = new Intent(context, ModifyNickNameActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.at_edit_nick_name_save_btn)
    public void onSaveNickClick(View v) {
        // The checks run in order and stop at the first failure, so only one message is shown;
        // empty input gets its own message instead of the length one.
        String nicky = mEt.getText().toString();
        if (TextUtils.isEmpty(nicky)) {
            Toasts.show(this, "请填写昵称");
            return;
        }
        // Length counts UTF-16 chars, so each Chinese character counts as one: "张三a" is 3 and
        // passes, while "ab" is 2 and fails.
        if (nicky.length() < 3) {
            Toasts.show(this, "不能少于3个字符");
            return;
        }
        if (nicky.length() > 16) {
            Toasts.show(this, "不能超过16个字符");
            return;
        }
        // Allows only ASCII letters, digits and the CJK range 4E00–9FA5, so "abc_1" or "a b" is
        // rejected here even though its length fits.
        if (!nicky.matches("^[a-zA-Z0-9\\u4e00-\\u9fa5]*$")) {
            Toasts.show(getContext(), "只能使用数字、英文和汉字");
            return;
        }
        modifyNicky(nicky);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);
        ButterKnife.bind(this);

        UserInfo userInfo = UserInfoBo.getUserInfo();
        if (userInfo != null) {
            String nicky = userInfo.getNikcy();
            mEt.setText(nicky);
            // Putting the cursor after the last character lets the user keep typing or delete from
            // the end.
            mEt.setSelection(nicky.length());
        }
    }

    private void modifyNicky(String nicky) {
        // The dialog is cancelled in both the success and the error callback, so it closes
        // whatever the outcome.
        CycleProgressDialog dialog = new CycleProgressDialog.Builder(getContext()).message("正在保存...").show();
        RequestParams params = new RequestParams().addToken().put("nicky", nicky);
        Request request = RequestManager.newRequest("nicky", String.class, params, (response) -> {
            dialog.cancel();
            ResultCode code = ResultCode.of(response.getCode());
            if (code == ResultCode.Success) {
                Toasts.show(this, "保存成功");
                // The cached user info is updated before finish(), so a screen that reads it next
                // gets the new nickname.
                updateUserInfo(nicky);
                finish();
            } else if (code == ResultCode.NickAlreadyExist) {
                Toasts.show(getContext(), code.reason);
            } else {
                Toasts.show(getContext(), code.reason);
            }
        }, (error) -> {
            dialog.cancel();
            Toasts.show(this, "网络不畅，请重试");
        }).setTag(CANCEL_ON_FINISH);
        // Hands the request's cancel to beforeOnDestroy, so the request can be cancelled when this
        // activity is destroyed.
        beforeOnDestroy(request::cancel);
    }

    /**
     * Changes only the local copy; if no user info is cached, nothing is saved.
     */
    private void updateUserInfo(String nicky) {
        UserInfo userInfo = UserInfoBo.getUserInfo();
        if (userInfo != null) {
            userInfo.setNikcy(nicky);
            UserInfoBo.save(userInfo);
        }
    }
}
