/*
 * Shows a row of check boxes, one per Tab, kept mutually exclusive by a RadioConstraint. Each
 * checked-state change from that constraint is posted on the bus as a TabChangeEvent. The bar also
 * drives a red dot that is visible only when the user is logged in and there is a new remind or a
 * new coupon. The dot is re-evaluated at construction, on visibility changes, on every new-coupon
 * count change, and on remind-balance and logout bus events. Bus registration and the coupon
 * subscription exist only between attach and detach.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.os.bdauction.R;
import com.os.bdauction.bo.RemindBo;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.Tab;
import com.os.bdauction.socket.pushreceiver.NewCouponReceiver;
import com.os.bdauction.utils.BusProvider;
import com.os.bdauction.utils.LogError;
import com.os.bdauction.utils.RadioConstraint;
import com.simpleguava.base.Preconditions;
import com.simpleguava.collect.FluentIterable;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class TabBar extends LinearLayout {
    private RadioConstraint<CheckBox> radioConstraint;
    CompositeSubscription subscription;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_tab, this);
        if (!isInEditMode()) {
            // Every Tab's bindId must name a CheckBox in view_tab, and the list follows
            // Tab.values() order.
            List<CheckBox> boxes = FluentIterable.of(Tab.values())
                    .transform(tab -> (CheckBox) findViewById(tab.bindId))
                    .toList();
            // Each callback is posted with the isChecked flag it was given, whether true or false.
            radioConstraint = new RadioConstraint<>(boxes, (buttonView, isChecked) -> {
                Tab tab = Tab.parse(buttonView.getId());
                BusProvider.getDefault().post(new TabChangeEvent(tab, isChecked));
            });
            // HOME is checked during construction, before this bar registers on the bus.
            radioConstraint.check(Tab.HOME.bindId);
            showOrHideRedPoint();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusProvider.getDefault().register(this);
        // A fresh CompositeSubscription is made per attach, because an RxJava
        // CompositeSubscription that has been unsubscribed immediately unsubscribes anything added
        // to it later.
        subscription = new CompositeSubscription();
        subscription.add(observeNewCoupon());

    }

    private Subscription observeNewCoupon() {
        return NewCouponReceiver.observeNewCouponCountChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> showOrHideRedPoint(), new LogError());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // subscription is only assigned in onAttachedToWindow, so detach relies on a prior attach.
        subscription.unsubscribe();
        BusProvider.getDefault().unregister(this);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The remind or coupon flags may have changed while the bar was hidden, so the dot is
        // checked again when it shows.
        showOrHideRedPoint();
    }

    private void showOrHideRedPoint() {
        // Both conditions must hold: with a new coupon but logged out, the dot becomes INVISIBLE,
        // which still keeps its layout space.
        int visibility = hasNewRemindOrCoupon() && UserInfoBo.isLogin() ? VISIBLE : INVISIBLE;
        findViewById(R.id.tab_red_point).setVisibility(visibility);
    }

    private boolean hasNewRemindOrCoupon() {
        return RemindBo.hasNewRemind() || NewCouponReceiver.hasNewCoupon();
    }

    @Subscribe
    public void awareRemindBalanceChangeEvent(RemindBo.RemindBalanceChangeEvent event) {
        showOrHideRedPoint();
    }

    @Subscribe
    public void onUserLogoutEvent(UserInfoBo.UserLogoutEvent event) {
        showOrHideRedPoint();
    }

    public void showTab(@NonNull Tab tab) {
        // A null tab throws here despite the @NonNull annotation.
        Preconditions.checkNotNull(tab);
        radioConstraint.check(tab.bindId);
    }
}
