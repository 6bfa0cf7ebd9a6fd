/*
 * Renders the account page: a header with avatar and nickname, red-dot indicators for reminders
 * and coupons, and entries that open the user's own screens. Every entry goes through loginFirst,
 * which opens the login screen instead when nobody is logged in. onCreateView binds the views,
 * registers with the event bus and subscribes to coupon-count changes; onDestroyView undoes all
 * three. Login, logout and reminder-balance events, and every onResume, reapply the header and dot
 * state through onLoginStateChanged.
 */
package com.os.bdauction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.os.bdauction.R;
import com.os.bdauction.activity.LoginActivity;
import com.os.bdauction.activity.MyCouponActivity;
import com.os.bdauction.activity.MyGuessActivity;
import com.os.bdauction.activity.MyOrderActivity;
import com.os.bdauction.activity.MyRebateActivity;
import com.os.bdauction.activity.MyRemindActivity;
import com.os.bdauction.activity.MyTreasureActivity;
import com.os.bdauction.activity.MyWalletActivity;
import com.os.bdauction.activity.PersonalActivity;
import com.os.bdauction.activity.SettingActivity;
import com.os.bdauction.bo.RemindBo;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.socket.pushreceiver.NewCouponReceiver;
import com.os.bdauction.utils.BusProvider;
import com.squareup.otto.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MineFragment extends BaseFragment {

    /**
     * Holds the coupon-count subscription; a new one is built each time the view is created and is
     * unsubscribed in onDestroyView.
     */
    private CompositeSubscription subscription;
    /**
     * The view fields below are filled by the view binder in onCreateView and are null again after
     * unbind.
     */
    @Bind(R.id.fg_mine_avatar)
    ImageView mAvatar;
    @Bind(R.id.fg_mine_nick_name)
    TextView mNickName;
    @Bind(R.id.fg_mine_remind_red_point)
    ImageView mRemindRedPoint;
    @Bind(R.id.fg_mine_my_coupon_red_point)
    ImageView mCouponRedPoint;
    @Bind(R.id.fg_mine_avatar_container)
    View mAvatarContainer;
    @Bind(R.id.fg_mine_edit)
    View mEdit;

    @OnClick(R.id.fg_mine_my_rebate)
    public void onMyRebateClick(View v) {
        // The lambda keeps v so the activity is started with the clicked view's context.
        loginFirst(v.getContext(), () -> MyRebateActivity.start(v.getContext()));
    }

    @OnClick(R.id.fg_mine_my_guess)
    public void onMyGuessClick(View v) {
        loginFirst(v.getContext(), () -> MyGuessActivity.start(v.getContext()));
    }

    @OnClick(R.id.fg_mine_my_treasure)
    public void onMyTreasureClick(View v) {
        loginFirst(v.getContext(), () -> MyTreasureActivity.start(v.getContext()));
    }

    @OnClick(R.id.fg_mine_my_order)
    public void onMyOrderClick(View v) {
        loginFirst(v.getContext(), () -> MyOrderActivity.start(v.getContext()));
    }

    @OnClick(R.id.fg_mine_my_remind_container)
    public void onMyRemindClick(View v) {
        loginFirst(v.getContext(), () -> MyRemindActivity.start(v.getContext()));
    }

    @OnClick(R.id.fg_mine_my_wallet)
    public void onMyWalletClick(View v) {
        loginFirst(v.getContext(), () -> MyWalletActivity.start(v.getContext()));
    }

    @OnClick(R.id.fg_mine_my_coupon_container)
    public void onMyCouponClick(View v) {
        loginFirst(v.getContext(), () -> MyCouponActivity.start(v.getContext()));
    }

    @OnClick(R.id.fg_mine_setting)
    public void onSettingClick(View v) {
        loginFirst(v.getContext(), () -> SettingActivity.start(v.getContext()));
    }

    /**
     * When logged out, the action is dropped rather than queued, so after logging in the user has
     * to tap the entry again.
     */
    private void loginFirst(Context context, Runnable action) {
        if (!UserInfoBo.isLogin()) {
            LoginActivity.startForLogin(context);
        } else {
            action.run();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding comes before the subscription because its callback writes to mCouponRedPoint.
        ButterKnife.bind(this, view);
        // Registration is what routes the bus events to the @Subscribe methods; onDestroyView
        // unregisters to keep the pairing.
        BusProvider.getDefault().register(this);
        subscription = new CompositeSubscription();
        subscription.add(observeNewCoupon());
        return view;
    }

    /**
     * Values are moved to the main thread because views may only be changed there. The dot shows
     * only for a logged-in user with a positive count: a count of 3 shows it, while 0, or 3 while
     * logged out, hides it.
     */
    private Subscription observeNewCoupon() {
        return NewCouponReceiver.observeNewCouponCountChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    int visible = (UserInfoBo.isLogin() && (integer > 0)) ? View.VISIBLE : View.INVISIBLE;
                    mCouponRedPoint.setVisibility(visible);
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getDefault().unregister(this);
        // Unsubscribing and unregistering before unbind stops callbacks from reaching views that
        // are about to be nulled.
        subscription.unsubscribe();
        ButterKnife.unbind(this);
    }

    /**
     * When logged in, the avatar container is disabled so only the edit control opens the personal
     * page. When logged out, the avatar container is enabled so tapping it leads to login through
     * loginFirst.
     */
    private void onLoginStateChanged() {
        if (UserInfoBo.isLogin()) {
            mNickName.setText(UserInfoBo.getUserNicky());
            mAvatar.setImageResource(R.drawable.avatar_login);
            mEdit.setVisibility(View.VISIBLE);
            mEdit.setEnabled(true);
            mAvatarContainer.setEnabled(false);
            // A balance of 0 or below hides the dot.
            if (RemindBo.getRemindBalance() > 0) {
                mRemindRedPoint.setVisibility(View.VISIBLE);
            } else {
                mRemindRedPoint.setVisibility(View.INVISIBLE);
            }
        } else {
            mEdit.setVisibility(View.INVISIBLE);
            mEdit.setEnabled(false);
            mAvatarContainer.setEnabled(true);
            // Fixed label for the logged-out header.
            mNickName.setText("注册/登录");
            mAvatar.setImageResource(R.drawable.avatar_unlogin);
            mRemindRedPoint.setVisibility(View.INVISIBLE);
            // The coupon dot is hidden here because the observer only reacts when the count
            // changes, not when the user logs out.
            mCouponRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void onRemindBalanceChanged(RemindBo.RemindBalanceChangeEvent event) {
        // This uses the same rule as the coupon dot: the dot shows only if a user is logged in and
        // the balance is above 0.
        final int visibility = (UserInfoBo.isLogin() && event.remindBalance > 0) ? View.VISIBLE : View.INVISIBLE;
        mRemindRedPoint.setVisibility(visibility);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A single listener is shared by the avatar container and the edit control, so both go
        // through the same login check.
        View.OnClickListener gotoPersonPage = v -> loginFirst(v.getContext(), () -> PersonalActivity.start(v.getContext()));
        mAvatarContainer.setOnClickListener(gotoPersonPage);
        mEdit.setOnClickListener(gotoPersonPage);
    }

    @Subscribe
    public void onUserLoginSuccess(UserInfoBo.UserLoginSuccessEvent userLoginSuccessEvent) {
        onLoginStateChanged();
    }

    @Subscribe
    public void onUserLogout(UserInfoBo.UserLogoutEvent event) {
        onLoginStateChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coupon dot updates arrive only through the observer created in onCreateView.
        NewCouponReceiver.checkHasNewCoupon();
        // The header is reapplied every time the page returns to the foreground, not only when a
        // login or logout event arrives.
        onLoginStateChanged();
    }

    @Override
    protected boolean needStat() {
        return true;
    }
}
