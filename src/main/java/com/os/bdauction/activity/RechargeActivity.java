/*
 * Recharges the user's account by AliPay or UnionPay. onRechargeClick validates the typed amount
 * and the chosen channel, and charge routes to the matching ChargeBo request, each behind a
 * progress dialog that cannot be dismissed. AliPay reports its outcome in the request callback,
 * while UnionPay returns a transaction number that launches the UnionPay flow, whose outcome
 * arrives in onActivityResult. Either success path sets RESULT_OK and closes the screen. Pending
 * requests are cancelled when the activity is destroyed.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.ChargeBo;
import com.os.bdauction.context.PayChannel;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.pojo.PayResult;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.utils.UnionPayUtils;
import com.os.bdauction.widget.PayChannelChooserView;

public class RechargeActivity extends BaseActivity{
    @Bind(R.id.recharge_amount_edt)
    EditText edtAmount;
    @Bind(R.id.recharge_pay_channel_chooser)
    PayChannelChooserView mChannelChooser;

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.recharge_btn)
    public void onRechargeClick(View v){
        // The checks run in order: empty text, then a missing channel, then a number that cannot
        // be parsed; each shows a hint and stops.
        String amountText = edtAmount.getText().toString().trim();
        if(amountText.isEmpty()){
            Toasts.show(this, "请输入您要充值的金额");
            edtAmount.requestFocus();
            return;
        }
        PayChannel channel = mChannelChooser.getSelectedChannel();
        if(channel == null){
            Toasts.show(this, "请选择充值渠道");
            return;
        }
        // -1 survives a failed parse, so the amount > 0 check skips charging. For example, "12.5"
        // throws and stays -1, while "0" parses but is silently ignored.
        long amount = -1;
        try {
            amount = Long.parseLong(amountText);
        }catch (NumberFormatException e){
            Toasts.show(v.getContext(), "请输入合理的数值");
            edtAmount.requestFocus();
        }
        if(amount > 0){
            charge(channel, amount);
        }
    }

    /**
     * Any channel other than these two does nothing; onCreate limits the chooser to exactly these
     * two.
     */
    private void charge(PayChannel channel, long amount) {
        if(channel == PayChannel.AliPay) {
            aliPayCharge(amount);
        }else if(channel == PayChannel.UnionPay){
            unionPayCharge(amount);
        }
    }

    private void unionPayCharge(long amount) {
        final CycleProgressDialog dialog = showRechargeDialog();
        // tn is the transaction number returned by the server. UnionPayUtils.pay starts the
        // UnionPay flow, and its result is handled in onActivityResult rather than here.
        final Request<?> request = ChargeBo.unionPayCharge(amount, tn -> {
            dialog.cancel();
            UnionPayUtils.pay(mySelf(), tn);
        }, resultCode -> {
            dialog.cancel();
            Toasts.show(getContext(), resultCode.reason);
        });
        request.setTag(CANCEL_ON_FINISH);
        // Cancelling the stored request on destroy keeps its callbacks from touching a dialog or
        // activity that is already gone.
        beforeOnDestroy(() -> request.cancel());
    }

    private void aliPayCharge(long amount) {
        final CycleProgressDialog dialog = showRechargeDialog();
        final Request<?> request = ChargeBo.aliPayCharge(this, amount, payResult -> {
            dialog.cancel();
            // The result description is shown for every outcome, but only SUCCESS closes the
            // screen; other outcomes leave it open for another try.
            Toasts.show(getContext(), payResult.getResultCode().getDescription());
            if(payResult.getResultCode() == PayResult.PayResultCode.SUCCESS){
                setResult(RESULT_OK);
                finish();
            }
        }, resultCode -> {
            dialog.cancel();
            Toasts.show(getContext(), resultCode.reason);
        });
        request.setTag(CANCEL_ON_FINISH);
        beforeOnDestroy(() -> request.cancel());
    }

    private CycleProgressDialog showRechargeDialog() {
        return new CycleProgressDialog.Builder(this)
                .message("正在提交充值申请")
                .cancelable(false)
                .cancelOnTouchOutSide(false)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        mChannelChooser.setValidChannels(new PayChannel[]{PayChannel.AliPay, PayChannel.UnionPay});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to parsePayResult; when it yields null, nothing is shown
        // and the screen stays as it is.
        UnionPayUtils.PayResult result = UnionPayUtils.parsePayResult(data);
        if(result != null){
            Toasts.show(getContext(), result.description);
            if(result == UnionPayUtils.PayResult.SUCCESS){
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
