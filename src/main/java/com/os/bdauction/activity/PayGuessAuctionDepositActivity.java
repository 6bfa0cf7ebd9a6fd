/*
 * Lets the user pay a guess-auction deposit held in a PayDeposit by Alipay, UnionPay, account
 * balance or coupon, and reports the outcome to the launching activity through the activity
 * result. start() passes the deposit as an Intent extra, onCreate reads it back, and each pay
 * method delegates to it. Each network payment calls startPay before its request and finishPay in
 * both callbacks, and registers the request for cancellation before destroy. Balance and coupon
 * payments return PAY_RESULT_SUCCESS, while Alipay and UnionPay successes return
 * PAY_RESULT_UNKNOWN.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.os.bdauction.bo.PayDeposit;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.PayResult;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.utils.UnionPayUtils;

public class PayGuessAuctionDepositActivity extends BasePayActivity {

    /**
     * Result codes for the launching activity: SUCCESS follows a balance or coupon payment,
     * UNKNOWN follows a success reported by Alipay or UnionPay.
     */
    public static final int PAY_RESULT_SUCCESS = 101;
    public static final int PAY_RESULT_UNKNOWN = 103;

    //正在提交保证金...
    public static final String PAY_ING = "正在提交保证金...";

    /**
     * Request code for the coupon screen, checked in onActivityResult.
     */
    public static final int REQUEST_PAY_BY_COUPON = 1;

    private PayDeposit payDeposit;

    /**
     * Opens this screen for a result under requestCode, storing payDeposit as a Parcelable extra
     * keyed by the PayDeposit class name, the same key onCreate reads.
     */
    public static void start(@NonNull Activity activity, @NonNull PayDeposit payDeposit,
                             int requestCode) {
        Intent it = new Intent(activity, PayGuessAuctionDepositActivity.class);
        it.putExtra(PayDeposit.class.getName(), payDeposit);
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so payDeposit is already set if the base setup calls
        // getPayingDeposit or another override that uses it.
        payDeposit = getIntent().getParcelableExtra(PayDeposit.class.getName());

        super.onCreate(savedInstanceState);

        showAuction(payDeposit.auction);
    }

    @Override
    protected void payByCoupon() {
        PayGuessDepositByCouponActivity.startForPayDeposit(this, payDeposit, getValidCoupons(), REQUEST_PAY_BY_COUPON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from the coupon screen means the deposit was paid there, so success is passed
        // on at once.
        if(requestCode == REQUEST_PAY_BY_COUPON
                && resultCode == RESULT_OK){
            setResult(PAY_RESULT_SUCCESS);
            finish();
            return ;
        }

        // Any other result is offered to the UnionPay parser; its return value is not used
        // further.
        if(onUnionPayResult(data)){
            return ;
        }

    }

    @Override
    protected void payByAliPay() {
        startPay(PAY_ING);
        // On a SUCCESS pay result the screen closes with PAY_RESULT_UNKNOWN; any other pay result
        // only shows its description and keeps the screen open.
        Request r = payDeposit.payByAliPay(this,
                 payResult -> {
                    finishPay();
                    Toasts.show(getContext(), payResult.getResultCode().getDescription());
                    if(payResult.getResultCode() == PayResult.PayResultCode.SUCCESS){
                        setResult(PAY_RESULT_UNKNOWN);
                        finish();
                    }
                },
                resultCode -> {
                    finishPay();
                    Toasts.show(getContext(), resultCode.reason);
                }
        ).setTag(CANCEL_ON_FINISH);
        // Cancels the pending request if the activity is destroyed before it answers.
        beforeOnDestroy(() -> r.cancel());
    }

    @Override
    protected void payByUnionPay() {
        startPay(PAY_ING);
        // The first callback receives a transaction number from the server and hands it to the
        // UnionPay client; the outcome comes back later through onActivityResult.
        Request r = payDeposit.payByUnionPay(
                tn -> {
                    finishPay();
                    UnionPayUtils.pay(mySelf(), tn);
                },
                resultCode -> {
                    finishPay();
                    Toasts.show(mySelf(), resultCode.reason);
                }
        ).setTag(CANCEL_ON_FINISH);
        beforeOnDestroy(() -> r.cancel());
    }

    /**
     * Returns false when the data holds no UnionPay result; otherwise it closes with
     * PAY_RESULT_UNKNOWN on success or shows the failure description, and returns true.
     */
    private boolean onUnionPayResult(Intent data) {
        UnionPayUtils.PayResult payResult = UnionPayUtils.parsePayResult(data);
        if(payResult == null){ return false; }
        if(payResult == UnionPayUtils.PayResult.SUCCESS){
            setResult(PAY_RESULT_UNKNOWN);
            finish();
        }else{
            Toasts.show(getContext(), payResult.description);
        }
        return true;
    }

    @Override
    protected void payByBalance(String payPassword) {
        startPay(PAY_ING);
        Request r = payDeposit.payByBalance(payPassword,
                success -> {
                    finishPay();
                    if(success){
                        setResult(PAY_RESULT_SUCCESS);
                        finish();
                    }else{
                        Toasts.show(mySelf(), "支付保证金失败");
                    }
                },
                resultCode -> {
                    finishPay();
                    // A wrong payment password gets its own dialog instead of a toast.
                    if(resultCode == ResultCode.PayPWDError){
                        showPasswordErrorDialog();
                    }else{
                        Toasts.show(mySelf(), resultCode.reason);
                    }
                }
        ).setTag(CANCEL_ON_FINISH);
        beforeOnDestroy(() -> r.cancel());
    }

    @Override
    protected double getPayingDeposit() {
        return payDeposit.getPayingDeposit();
    }

}
