/*
 * Wires MyWalletActivity's layout to its fields and click handlers. bind looks up each required
 * view in the source by id, casts five of them into the activity's text and loading fields, and
 * puts debouncing click listeners on six others that forward to the activity's handler methods.
 * unbind clears only the five fields; the listeners stay on their views. bind must run before any
 * of these fields are read, and a view missing from the layout is reported by findRequiredView
 * using the quoted description of the field or method that needed it.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;
import com.os.bdauction.widget.LoadingView;

/**
 * Generic over T so that subclasses of MyWalletActivity are bound by the same code; the target's
 * fields are written directly, so they must stay visible from this package.
 */
public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch reference reused for every lookup; after bind returns it is dropped, and only
        // the target's fields and the listeners keep views reachable.
        View view;
        // View List:
        //     com.os.bdauction.R.id.wallet_all_reward
        //     com.os.bdauction.R.id.wallet_account
        //     com.os.bdauction.R.id.wallet_balance
        //     com.os.bdauction.R.id.wallet_frozen
        //     com.os.bdauction.R.id.wallet_loading_view
        //     com.os.bdauction.R.id.cash_line_detail
        //     com.os.bdauction.R.id.reward_detail
        //     com.os.bdauction.R.id.margin_detail
        //     com.os.bdauction.R.id.withdraw_record
        //     com.os.bdauction.R.id.wallet_btn_withdrawal
        //     com.os.bdauction.R.id.wallet_btn_recharge
        view = (View) finder.findRequiredView(source, R.id.wallet_all_reward, "field 'txtAllReward'");
        // castView checks that the found view really is a TextView and reuses the same description
        // in its error if the layout puts another type at this id.
        target.txtAllReward = (TextView) finder.castView(view, R.id.wallet_all_reward, "field 'txtAllReward'");
        view = (View) finder.findRequiredView(source, R.id.wallet_account, "field 'txtAccount'");
        target.txtAccount = (TextView) finder.castView(view, R.id.wallet_account, "field 'txtAccount'");
        view = (View) finder.findRequiredView(source, R.id.wallet_balance, "field 'txtBalance'");
        target.txtBalance = (TextView) finder.castView(view, R.id.wallet_balance, "field 'txtBalance'");
        view = (View) finder.findRequiredView(source, R.id.wallet_frozen, "field 'txtFrozen'");
        target.txtFrozen = (TextView) finder.castView(view, R.id.wallet_frozen, "field 'txtFrozen'");
        view = (View) finder.findRequiredView(source, R.id.wallet_loading_view, "field 'loadingView'");
        // The cast ties the layout element at this id to the custom LoadingView class the activity
        // drives during account loading.
        target.loadingView = (LoadingView) finder.castView(view, R.id.wallet_loading_view, "field 'loadingView'");
        view = (View) finder.findRequiredView(source, R.id.cash_line_detail, "method 'onIncomeAndExpenseDetailClick'");
        // DebouncingOnClickListener ignores a further click that arrives while an earlier one is
        // still being handled, so a fast double tap opens the detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // p0 is the clicked view, passed through so the handler can take its Context to start
            // the next screen.
            @Override public void doClick(View p0) {
                target.onIncomeAndExpenseDetailClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.reward_detail, "method 'onRewardDetailClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRewardDetailClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.margin_detail, "method 'onDepositRecordClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDepositRecordClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.withdraw_record, "method 'onWithdrawRecordClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onWithdrawRecordClick(p0);
            }
        });
        // Same pattern as the detail rows, but this handler hands the activity's loaded account to
        // the withdraw screen instead of using only the view's context.
        view = (View) finder.findRequiredView(source, R.id.wallet_btn_withdrawal, "method 'withdraw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.withdraw(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wallet_btn_recharge, "method 'recharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.recharge(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are cleared; the click listeners set in bind are not removed here.
        target.txtAllReward = null;
        target.txtAccount = null;
        target.txtBalance = null;
        target.txtFrozen = null;
        target.loadingView = null;
    }
}
