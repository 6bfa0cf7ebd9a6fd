/*
 * Pays for a rebate bid on an auction by coupon, Alipay, UnionPay or account balance, filling in
 * the pay hooks of BasePayActivity. The RebateBid arrives as a parcelable extra keyed by its class
 * name. Each route wraps its request in startPay and finishPay and registers cancellation for when
 * the activity is destroyed. A successful payment closes the screen. Results from the coupon
 * screen and from UnionPay both return through onActivityResult.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.android.volley.Request;
import com.os.bdauction.bo.RebateBid;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.NotifyDialog;
import com.os.bdauction.pojo.PayResult;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.utils.UnionPayUtils;

public class RebateBidActivity extends BasePayActivity {

    public static final String PAY_ING = "正在出价...";
    public static final String TAG = RebateBidActivity.class.getName();

    public static final int REQUEST_PAY_BY_COUPON = 1;

    private RebateBid rebateBid;

    public static void start(@NonNull Context context, @NonNull RebateBid rebateBid) {
        Intent starter = new Intent(context, RebateBidActivity.class);
        starter.putExtra(RebateBid.class.getName(), rebateBid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The field is read before super.onCreate so it is already set while the base class
        // initialises. A launch without this extra fails at showAuction.
        rebateBid = getIntent().getParcelableExtra(RebateBid.class.getName());
        super.onCreate(savedInstanceState);
        showAuction(rebateBid.auction);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled coupon screen, goes to UnionPay parsing. That
        // parsing does nothing when the intent holds no pay result.
        if (requestCode == REQUEST_PAY_BY_COUPON && resultCode == RESULT_OK) {
            finish();
        } else {
            onUnionPayResult(data);
        }

    }

    @Override
    protected void payByCoupon() {

        // Started for result with REQUEST_PAY_BY_COUPON, so onActivityResult closes this screen
        // once the coupon screen reports RESULT_OK.
        RebateBidByCouponActivity.start(this, rebateBid, getValidCoupons(), REQUEST_PAY_BY_COUPON);
    }

    @Override
    protected void payByAliPay() {
        startPay(PAY_ING);
        // Every outcome shows its description as a toast, but only SUCCESS closes the screen.
        Request request = rebateBid.bidByAliPay(this, (payResult) -> {
            finishPay();
            Toasts.show(getContext(), payResult.getResultCode().getDescription());
            if (payResult.getResultCode() == PayResult.PayResultCode.SUCCESS) {
                finish();
            }
        }, (ResultCode code) -> {
            finishPay();
            Toasts.show(getContext(), code.reason);
        });

        beforeOnDestroy(() -> request.cancel());
    }

    @Override
    protected void payByUnionPay() {
        startPay(PAY_ING);
        // The value from the success callback is handed to UnionPayUtils.pay, and the payment
        // outcome later arrives in onActivityResult.
        Request request = rebateBid.bidByUnionPay((tn) -> {
            finishPay();
            UnionPayUtils.pay(mySelf(), tn);
        }, (code) -> {
            finishPay();
            Toasts.show(getContext(), code.reason);
        });
        beforeOnDestroy(() -> request.cancel());
    }

    /**
     * Returns false when no UnionPay result can be parsed from the intent. Success closes the
     * screen, and any other result only shows its description.
     */
    private boolean onUnionPayResult(Intent data) {
        UnionPayUtils.PayResult payResult = UnionPayUtils.parsePayResult(data);
        if (payResult == null) {
            return false;
        }

        if (payResult == UnionPayUtils.PayResult.SUCCESS) {
            finish();
        } else {
            Toasts.show(getContext(), payResult.description);
        }

        return true;
    }

    @Override
    protected void payByBalance(String payPassword) {
        startPay(PAY_ING);
        rebateBid.bidByBalance(payPassword, (success) -> {
            if (success) {
                finishPay();
                finish();
            } else {
                Log.e(TAG, "rebateBidByBalance: return false this should not happen");
            }
        }, (ResultCode code) -> {
            finishPay();
            if (code == ResultCode.PayPWDError) {
                showPasswordErrorDialog();
            } else if (code != ResultCode.SocketOutTime) {
                onRebateFail();
            }
        }).setTag(CANCEL_ON_FINISH);
        beforeOnDestroy(() -> SocketManager.cancelRequestByTag(CANCEL_ON_FINISH));

    }

    @Override
    protected double getPayingDeposit() {
        return rebateBid.deposit;
    }

    private void onRebateFail() {
        new NotifyDialog.Builder(this)
                .message("出价失败，保证金已退回到个人账户")
                .show();
    }

}
