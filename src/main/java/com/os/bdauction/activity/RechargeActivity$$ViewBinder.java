/*
 * Binds RechargeActivity's views from its layout. bind looks up the amount field and the channel
 * chooser and casts each to its declared type. It also wires the recharge button to
 * onRechargeClick. unbind clears only the two fields.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;
import com.os.bdauction.widget.PayChannelChooserView;

public class RechargeActivity$$ViewBinder<T extends com.os.bdauction.activity.RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recharge_amount_edt, "field 'edtAmount'");
        target.edtAmount = (EditText) finder.castView(view, R.id.recharge_amount_edt, "field 'edtAmount'");
        view = finder.findRequiredView(source, R.id.recharge_pay_channel_chooser, "field 'mChannelChooser'");
        target.mChannelChooser = (PayChannelChooserView) finder.castView(view, R.id.recharge_pay_channel_chooser, "field 'mChannelChooser'");
        // The button is needed only for its listener, so it is not stored on the target;
        // DebouncingOnClickListener ignores rapid repeated clicks.
        view = finder.findRequiredView(source, R.id.recharge_btn, "method 'onRechargeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRechargeClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.edtAmount = null;
        target.mChannelChooser = null;
    }
}
