package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.receiver.RemindManager;
import com.os.bdauction.widget.switchbutton.SwitchButton;

public class RemindSettingActivity extends BaseActivity {

    @Bind(R.id.at_remind_setting_witch_btn)
    SwitchButton mAcceptRemindSwitch;
    @Bind(R.id.at_remind_setting_indicator_tv)
    TextView mIndicatorTv;

    public static void start(Context context) {
        Intent starter = new Intent(context, RemindSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remaind_setting);
        ButterKnife.bind(this);
        // The saved state is loaded before the listener is attached, so showing it does not write
        // it back; the indicator is set to match it.
        mAcceptRemindSwitch.setChecked(RemindManager.acceptRemind());
        mIndicatorTv.setText(getRemindIntro(RemindManager.acceptRemind()));
        mAcceptRemindSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Every toggle is saved at once through RemindManager, and the indicator follows it.
            RemindManager.setAcceptRemind(isChecked);
            mIndicatorTv.setText(getRemindIntro(isChecked));
        });
    }

    private CharSequence getRemindIntro(boolean isChecked) {
        return isChecked ? "开拍提醒及结束前30分钟提醒" : "无法获取任何提醒通知";
    }
}
