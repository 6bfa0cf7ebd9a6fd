/*
 * Shows the user's valid coupons for a guess-auction deposit and pays the deposit with the one the
 * user confirms. startForPayDeposit puts the PayDeposit and the coupon list into the Intent, and
 * onCreate reads both back before displaying the coupons. After a successful coupon payment it
 * returns RESULT_OK, which PayGuessAuctionDepositActivity turns into its own success result.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.android.volley.Request;
import com.os.bdauction.bo.PayDeposit;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.pojo.UserCoupon;
import com.os.bdauction.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

public class PayGuessDepositByCouponActivity extends BasePayByCouponActivity {


    /**
     * The list is copied into a new ArrayList because the Intent extra needs an ArrayList of
     * Parcelables, whatever List type the caller passes.
     */
    public static void startForPayDeposit(@NonNull Activity context, @NonNull PayDeposit payDeposit,
                                @NonNull List<UserCoupon> validCoupons, int requestCode) {
        Intent it = new Intent(context, PayGuessDepositByCouponActivity.class);
        it.putExtra(PayDeposit.class.getName(), payDeposit)
                .putParcelableArrayListExtra(UserCoupon.class.getName(), new ArrayList<>(validCoupons));
        context.startActivityForResult(it, requestCode);
    }

    private PayDeposit payDeposit;

    @Override
    protected CharSequence getMTitle() {
        return "选择定金券";
    }

    @Override
    protected void onConfirmPay(Context context, long userCouponId) {
        // A non-cancelable progress dialog blocks further input until one of the callbacks cancels
        // it.
        CycleProgressDialog pDialog = new CycleProgressDialog.Builder(context)
                .message("正在出价...")
                .cancelable(false)
                .show();
        Request r = payDeposit.payByCoupon(userCouponId,
                success -> {
                    pDialog.cancel();
                    if(success){
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        Log.e("this is a bug", "should not return this");
                    }
                },
                resultCode -> {
                    // On failure the dialog closes and the server reason is shown, leaving the
                    // screen open for another choice.
                    pDialog.cancel();
                    Toasts.show(mySelf(), resultCode.reason);
                });
        // Cancels the pending request if the activity is destroyed before it answers.
        beforeOnDestroy(() -> r.cancel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        payDeposit = getIntent().getParcelableExtra(PayDeposit.class.getName());
        // Both extras are read before super.onCreate, and the coupons are shown only after the
        // base setup has run.
        List<UserCoupon> validCoupons = getIntent().getParcelableArrayListExtra(UserCoupon.class.getName());
        super.onCreate(savedInstanceState);
        showUserCoupons(validCoupons);
    }
    
}
