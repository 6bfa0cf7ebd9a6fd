/*
 * A payment-method picker made of four rows: coupon, balance, AliPay and UnionPay. Each row has a
 * checkbox, and tapping the row's container checks it through a shared RadioConstraint. Any change
 * in the checked box is turned into a PayChannel and passed to the listener set by
 * setOnCheckedChannelChangeListener. The coupon and balance boxes start disabled and become
 * selectable only after setUsableCouponCount or setBalance enables them. setValidChannels hides
 * the rows for channels the caller does not offer.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.context.PayChannel;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.utils.RadioConstraint;
import com.os.bdauction.utils.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

/**
 * 支付渠道列表
 */
public class PayChannelChooserView extends LinearLayout {
    /**
     * Maps a checkbox id to its channel, so the id reported by the radio constraint can be turned
     * back into a PayChannel.
     */
    private static final SparseArray<PayChannel> CK2CHANNEL = new SparseArray<>();
    /**
     * Maps a channel to its row container id. setValidChannels walks this map to show or hide
     * whole rows.
     */
    private static final Map<PayChannel, Integer> CHANNEL2CONTAINER;
    static {
        CK2CHANNEL.append(R.id.channel_coupon_ck, PayChannel.Coupon);
        CK2CHANNEL.append(R.id.channel_balance_ck, PayChannel.Balance);
        CK2CHANNEL.append(R.id.channel_ZHI_FU_BAO_ck, PayChannel.AliPay);
        CK2CHANNEL.append(R.id.channel_UnionPay_ck, PayChannel.UnionPay);
        CHANNEL2CONTAINER = new HashMap<>();
        CHANNEL2CONTAINER.put(PayChannel.Coupon, R.id.channel_coupon_container);
        CHANNEL2CONTAINER.put(PayChannel.Balance, R.id.channel_balance_container);
        CHANNEL2CONTAINER.put(PayChannel.AliPay, R.id.channel_ZHI_FU_BAO_container);
        CHANNEL2CONTAINER.put(PayChannel.UnionPay, R.id.channel_UnionPay_container);
    }

    @Bind(R.id.channel_coupon_ck)
    CheckBox mCouponCk;
    @Bind(R.id.channel_coupon_quantity_tv)
    TextView mCouponQuantityTv;
    @Bind(R.id.channel_balance_quantity_tv)
    TextView mBalanceQuantityTv;  //余额描述
    @Bind(R.id.channel_balance_indicator_tv)
    TextView mBalanceView;   //余额

    @Bind(R.id.channel_balance_ck)
    CheckBox mBalanceCk;
    @Bind(R.id.channel_ZHI_FU_BAO_ck)
    CheckBox mAliPayCk;
    @Bind(R.id.channel_UnionPay_ck)
    CheckBox mUnionPayCk;

    @Bind(R.id.channel_coupon_container)
    ViewGroup mCouponContainer;
    @Bind(R.id.channel_balance_container)
    ViewGroup mBalanceContainer;
    @Bind(R.id.channel_ZHI_FU_BAO_container)
    ViewGroup mAliPayContainer;
    @Bind(R.id.channel_UnionPay_container)
    ViewGroup mUnionPayContainer;

    /**
     * Built from the four checkboxes in the constructor. It is asked for the checked id and told
     * which id to check.
     */
    private RadioConstraint<CheckBox> mRadioConstraint;
    /**
     * Optional; when it is null, selection changes are simply not reported.
     */
    private Action1<PayChannel> mOnCheckedChangeListener;

    public PayChannelChooserView(Context context) {
        this(context, null);
    }

    public PayChannelChooserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the row layout into this view. In the layout editor it stops right after inflating,
     * so the bound fields and the radio constraint stay null there.
     */
    public PayChannelChooserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_pay_channel, this);
        if (isInEditMode()) {
            return;
        }

        // The binding has to come before the RadioConstraint and bindStatus calls below, because
        // both read the bound fields.
        ButterKnife.bind(this);
        // Every check change on any of the four boxes ends in onCheckedChannelChanged, which
        // reports the resulting channel.
        mRadioConstraint = new RadioConstraint<>(
                Arrays.asList(mAliPayCk, mCouponCk, mBalanceCk, mUnionPayCk),
                new CompoundButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        onCheckedChannelChanged();
                    }
                });
        //不能直接选中优惠券和余额
        mBalanceCk.setEnabled(false);
        mCouponCk.setEnabled(false);

        // Makes the whole row, not just the small checkbox, the tap target for each channel.
        bindStatus(mCouponContainer, mCouponCk);
        bindStatus(mBalanceContainer, mBalanceCk);
        bindStatus(mAliPayContainer, mAliPayCk);
        bindStatus(mUnionPayContainer, mUnionPayCk);
    }

    /**
     * Reads the selection at callback time instead of using the changed button. The listener can
     * therefore receive null when the checked id has no entry in CK2CHANNEL.
     */
    private void onCheckedChannelChanged() {
        PayChannel channel = getSelectedChannel();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.call(channel);
        }
    }

    public void setOnCheckedChannelChangeListener(Action1<PayChannel> checkedChannelListener) {
        mOnCheckedChangeListener = checkedChannelListener;
    }

    /**
     * Sets each row to VISIBLE if its channel is in the array and GONE otherwise. An empty array
     * hides all four rows, and duplicates have no extra effect. The array is copied into a list
     * only to use contains.
     */
    public void setValidChannels(@NonNull PayChannel[] channels) {
        List<PayChannel> channelList = new ArrayList<>(Arrays.asList(channels));
        for (PayChannel channel : CHANNEL2CONTAINER.keySet()) {
            int viewId = CHANNEL2CONTAINER.get(channel);
            View view = findViewById(viewId);
            if (channelList.contains(channel)) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Looks up the constraint's checked id in CK2CHANNEL and falls back to null for any id not in
     * the map.
     */
    public PayChannel getSelectedChannel() {
        int checkId = mRadioConstraint.getCheckId();
        return CK2CHANNEL.get(checkId, null);
    }

    /**
     * With enough balance, the label reads "balance", the box is enabled and the amount is shown
     * in black with the yuan sign. Otherwise the amount row reads "insufficient balance" in grey,
     * and the label gets the grey amount in brackets. In that branch the box's enabled state is
     * left as it was, so a fresh view keeps it disabled.
     */
    public void setBalance(double availableBalance, boolean enough) {
        if (enough) {
            mBalanceView.setText("余额");
            mBalanceCk.setEnabled(true);
            mBalanceQuantityTv.setText(new Font(MoneyFormatter.formatMoney(availableBalance) + "元").color(Resources.color(R.color.text_black)));
        } else {
            mBalanceQuantityTv.setText(new Font("余额不足").color(Resources.color(R.color.text_grey)));
            mBalanceView.setText(new SpannableStringBuilder("余额  ")
                                 .append(new Font("(" + MoneyFormatter.formatMoney(availableBalance) + ")")
                                         .color(getContext(), R.color.text_grey)));
        }
    }

    /**
     * Shows the caller's reason in place of the coupon count and disables the box. After this,
     * taps on the coupon row are ignored by bindStatus.
     */
    public void disableCouponChannel(@NonNull CharSequence reason) {
        mCouponQuantityTv.setText(reason);
        mCouponCk.setEnabled(false);
    }

    /**
     * A count of zero or less shows the grey "no usable coupons" text and leaves the box's enabled
     * state unchanged. For example, a count of 3 formats as "3张可用" in black and enables the box.
     */
    public void setUsableCouponCount(int count) {
        if (count <= 0) {
            mCouponQuantityTv.setText(new Font("无可用优惠券").color(Resources.color(R.color.text_grey)));
        } else {
            mCouponQuantityTv.setText(new Font(String.format(Locale.CHINA, "%d张可用", count)).color(Resources.color(R.color.text_black)));
            mCouponCk.setEnabled(true);
        }
    }

    /**
     * The enabled check is what keeps the disabled coupon and balance rows from being selected by
     * tapping the row.
     */
    private void bindStatus(ViewGroup container, final CheckBox checkBox) {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isEnabled()) {
                    mRadioConstraint.check(checkBox.getId());
                }
            }
        });
    }

}
