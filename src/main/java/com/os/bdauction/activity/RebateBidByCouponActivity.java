/*
 * Lets the user pay for a rebate bid with one of their coupons. start packs the bid and the coupon
 * list into the intent, and onCreate unpacks them and shows the coupons. When the base class
 * reports a confirmed coupon, the bid is sent through the socket layer behind a non-cancelable
 * progress dialog. On success the screen returns RESULT_OK to the caller and closes; on failure it
 * stays open and shows the server's reason.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.os.bdauction.bo.RebateBid;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.pojo.UserCoupon;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

public class RebateBidByCouponActivity extends BasePayByCouponActivity {
    private RebateBid rebateBid;

    /**
     * Copies the coupons into an ArrayList because the parcelable list extra needs one; the
     * outcome comes back to src under reqCode.
     */
    public static void start(Activity src, @NonNull RebateBid rebate, @NonNull List<UserCoupon> coupons,
                             int reqCode) {
        Intent intent = new Intent(src, RebateBidByCouponActivity.class)
                .putParcelableArrayListExtra(UserCoupon.class.getName(), new ArrayList<>(coupons))
                .putExtra(RebateBid.class.getName(), rebate);
        src.startActivityForResult(intent, reqCode);
    }

    @Override
    protected CharSequence getMTitle() {
        return "选择优惠券";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        List<UserCoupon> coupons = getIntent().getParcelableArrayListExtra(UserCoupon.class.getName());
        rebateBid = getIntent().getParcelableExtra(RebateBid.class.getName());
        super.onCreate(savedInstanceState);
        showUserCoupons(coupons);
    }

    @Override
    protected void onConfirmPay(final Context context, long selectedUserCouponId) {
        final CycleProgressDialog dialog = new CycleProgressDialog.Builder(context)
                .message("正在出价...")
                .cancelable(false)
                .show();
        // Tagging the request CANCEL_ON_FINISH lets the destroy hook below cancel it if the screen
        // goes away before a reply arrives.
        rebateBid.bidByCoupon(selectedUserCouponId, responseObject -> {
            dialog.cancel();
            setResult(Activity.RESULT_OK);
            finish();
        }, resultCode -> {
            dialog.cancel();
            Toasts.show(context, resultCode.reason);
        }).setTag(CANCEL_ON_FINISH);
        beforeOnDestroy(() -> SocketManager.cancelRequestByTag(CANCEL_ON_FINISH));
    }
}
