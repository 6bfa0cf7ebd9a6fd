/*
 * Connects MineFragment's layout to the fragment's fields and click methods. bind looks up each
 * view by resource id inside source, stores six of them in the target's fields, and attaches click
 * listeners to eight other views that forward to the target's handler methods. unbind nulls only
 * those six fields, so the listeners stay on the views. bind must run once the view hierarchy
 * exists and before any bound field is read; unbind belongs after the fragment has stopped
 * touching its views.
 */
package com.os.bdauction.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each result is either stored in a field or given a
        // listener before the next lookup overwrites it.
        View view;
        // findRequiredView fails if no view with this id exists under source, and the quoted text
        // names the member in that error so a layout mismatch can be traced.
        view = finder.findRequiredView(source, R.id.fg_mine_avatar, "field 'mAvatar'");
        // castView converts the found View to the field's declared type, which is ImageView for
        // mAvatar.
        target.mAvatar = finder.castView(view, R.id.fg_mine_avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.fg_mine_nick_name, "field 'mNickName'");
        target.mNickName = finder.castView(view, R.id.fg_mine_nick_name, "field 'mNickName'");
        view = finder.findRequiredView(source, R.id.fg_mine_remind_red_point, "field 'mRemindRedPoint'");
        target.mRemindRedPoint = finder.castView(view, R.id.fg_mine_remind_red_point, "field 'mRemindRedPoint'");
        view = finder.findRequiredView(source, R.id.fg_mine_my_coupon_red_point, "field 'mCouponRedPoint'");
        target.mCouponRedPoint = finder.castView(view, R.id.fg_mine_my_coupon_red_point, "field 'mCouponRedPoint'");
        view = finder.findRequiredView(source, R.id.fg_mine_avatar_container, "field 'mAvatarContainer'");
        // No cast is needed here because the field is typed as plain View.
        target.mAvatarContainer = view;
        view = finder.findRequiredView(source, R.id.fg_mine_edit, "field 'mEdit'");
        target.mEdit = view;
        view = finder.findRequiredView(source, R.id.fg_mine_my_rebate, "method 'onMyRebateClick'");
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a fast double tap opens the target screen once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The anonymous listener reads target because the parameter is final, so it keeps
                // a reference to the fragment for as long as the view holds the listener.
                target.onMyRebateClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fg_mine_my_guess, "method 'onMyGuessClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMyGuessClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fg_mine_my_treasure, "method 'onMyTreasureClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMyTreasureClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fg_mine_my_order, "method 'onMyOrderClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMyOrderClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fg_mine_my_remind_container, "method 'onMyRemindClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMyRemindClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fg_mine_my_wallet, "method 'onMyWalletClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMyWalletClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fg_mine_my_coupon_container, "method 'onMyCouponClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMyCouponClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fg_mine_setting, "method 'onSettingClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSettingClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here, which drops the fragment's references to destroyed views;
        // listener cleanup is left to the views being discarded.
        target.mAvatar = null;
        target.mNickName = null;
        target.mRemindRedPoint = null;
        target.mCouponRedPoint = null;
        target.mAvatarContainer = null;
        target.mEdit = null;
    }
}
