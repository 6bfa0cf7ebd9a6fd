/*
 * Shows the current user's nickname, phone number and real-name status, and sends taps on five
 * rows to the screens that change them. onCreate inflates the layout and binds fields and click
 * handlers through ButterKnife. onResume reads the user info from UserInfoBo again each time, so
 * changes made in a child screen appear when the user comes back. When no user info is available,
 * the views keep whatever text they already had.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.os.bdauction.R;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.pojo.UserInfo;

public class PersonalActivity extends BaseActivity {

    @Bind(R.id.personal_nick_name)
    TextView mNickName;

    @Bind(R.id.personal_phone_number)
    TextView mPhoneNumber;

    @Bind(R.id.personal_real_name_authentication_indicator)
    TextView mIndicator;

    @OnClick(R.id.personal_modify_nick_name)
    public void onModifyNickNameClick(View view) {
        ModifyNickNameActivity.start(view.getContext());
    }

    @OnClick(R.id.personal_modify_login_password)
    public void onModifyLoginPasswordClick(View view) {
        ResetLoginPasswordActivity.start(view.getContext());
    }

    @OnClick(R.id.personal_modify_pay_password)
    public void onModifyPayPasswordClick(View view) {
        ResetPayPasswordActivity.start(view.getContext());
    }

    @OnClick(R.id.personal_real_name_authentication_container)
    public void onRealNameAuthClick(View view) {
        RealNameAuthenticationActivity.start(view.getContext());
    }

    @OnClick(R.id.personal_modify_delivery_address)
    public void onModifyDeliveryAddressClick(View view) {
        // Unlike the other handlers, this one starts the screen itself with an explicit intent
        // instead of calling a static start helper.
        startActivity(new Intent(this, DeliveryAddressActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume instead of onCreate refreshes the values after returning from
        // an edit screen.
        showUserInfo(UserInfoBo.getUserInfo());
    }

    private void showUserInfo(@Nullable UserInfo userInfo) {
        if (userInfo != null) {
            mNickName.setText(userInfo.getNikcy());
            mPhoneNumber.setText(getPhoneNumber(userInfo));
            boolean identified =userInfo.isIdentified();
            // isIdentified picks the label: verified text when true, a prompt to verify when
            // false.
            mIndicator.setText(identified ? "已认证" : "立即认证");
        }
    }

    // Numbers of 11 or more characters show only the first and last three digits.
    private CharSequence getPhoneNumber(UserInfo userInfo) {
        String mobile = userInfo.getMobile();
        // Shorter numbers are shown in full, with a different label from the masked form.
        if(mobile.length()<11) {
            return ("手机号码："+userInfo.getMobile());
        }
        int len = mobile.length();
        // The positional arguments fill the masked form; for "12345678901" (length 11) the result
        // ends in "123*****901".
        return String.format("手机号："+" %1$s*****%2$s", mobile.substring(0, 3), mobile.substring(len - 3, len));
    }

    /**
     * Starts this screen from any Context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalActivity.class);
        context.startActivity(starter);
    }
}
