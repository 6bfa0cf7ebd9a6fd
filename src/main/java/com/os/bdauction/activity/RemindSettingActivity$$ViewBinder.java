/*
 * Binds RemindSettingActivity's indicator text view and reminder switch by id into its fields, and
 * unbind nulls both. No listeners are attached here; the activity adds its own listener to the
 * switch after loading the saved state.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.widget.switchbutton.SwitchButton;

public class RemindSettingActivity$$ViewBinder<T extends com.os.bdauction.activity.RemindSettingActivity>
		
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.at_remind_setting_indicator_tv, "field 'mIndicatorTv'");
		target.mIndicatorTv = finder.castView(view, R.id.at_remind_setting_indicator_tv, "field 'mIndicatorTv'");
		view = finder.findRequiredView(source, R.id.at_remind_setting_witch_btn, "field 'mAcceptRemindSwitch'");
		target.mAcceptRemindSwitch = finder.castView(view, R.id.at_remind_setting_witch_btn, "field 'mAcceptRemindSwitch'");
	}

	@Override
	public void unbind(T target) {
		target.mIndicatorTv = null;
		target.mAcceptRemindSwitch = null;
	}
}
