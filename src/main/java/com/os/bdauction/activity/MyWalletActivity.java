/*
 * Shows the user's wallet figures and routes taps to the detail, withdraw and recharge screens.
 * onCreate inflates the layout and binds views through the generated binder. onResume then fetches
 * the account each time the screen comes to the front. On success the account is kept in
 * myAccount, four text views are filled and the loading view is marked done; on failure the
 * loading view shows its failed state, whose reload action repeats the same fetch.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.MyAccountBo;
import com.os.bdauction.pojo.MyAccount;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.widget.LoadingView;

public class MyWalletActivity extends BaseActivity {

    /**
     * Starts the screen with no extras; it loads its own data on resume.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyWalletActivity.class);
        context.startActivity(starter);
    }

    @Bind(R.id.wallet_all_reward)
    TextView txtAllReward;
    @Bind(R.id.wallet_account)
    TextView txtAccount;
    @Bind(R.id.wallet_balance)
    TextView txtBalance;
    @Bind(R.id.wallet_frozen)
    TextView txtFrozen;
    @Bind(R.id.wallet_loading_view)
    LoadingView loadingView;

    /**
     * Account from the latest successful fetch; null until the first one succeeds and replaced on
     * every reload.
     */
    private MyAccount myAccount;

    @OnClick(R.id.cash_line_detail)
    public void onIncomeAndExpenseDetailClick(View v) {
        IncomeAndExpenseDetailActivity.start(v.getContext());
    }

    @OnClick(R.id.reward_detail)
    public void onRewardDetailClick(View v) {
        RewardDetailActivity.start(v.getContext());
    }

    @OnClick(R.id.margin_detail)
    public void onDepositRecordClick(View v) {
        DepositRecordActivity.start(v.getContext());
    }

    @OnClick(R.id.withdraw_record)
    public void onWithdrawRecordClick(View v) {
        WithdrawRecordActivity.start(v.getContext());
    }

    @OnClick(R.id.wallet_btn_withdrawal)
    public void withdraw(View v) {
        // Passes this activity and myAccount, which is still null if no fetch has succeeded yet.
        WithdrawActivity.startWithAccount(this, myAccount);
    }

    @OnClick(R.id.wallet_btn_recharge)
    public void recharge(View v) {
        RechargeActivity.start(v.getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        // Reload reruns the same fetch that onResume uses.
        loadingView.setReloadListener(v -> loadMyAccount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not in onCreate, refreshes the figures every time the screen returns to
        // the front, such as after the withdraw or recharge screen closes.
        loadMyAccount();
    }

    private void loadMyAccount() {
        Request request = MyAccountBo.getMyAccount((MyAccount account) -> {
            myAccount = account;
            showAccount(account);
            loadingView.onLoadingSuccess();
        }, code -> loadingView.onLoadingFail()).setTag(CANCEL_ON_FINISH);
        // Registers the request's cancel with beforeOnDestroy; every resume or reload issues a new
        // request and adds another entry.
        beforeOnDestroy(request::cancel);
    }

    private void showAccount(MyAccount myAccount) {
        // Account, balance and frozen use formatMoney, while the reward total uses
        // formatDecimalMoney; each is suffixed with the yuan sign.
        txtAccount.setText(MoneyFormatter.formatMoney(myAccount.getAccount()) + "元");
        txtBalance.setText(MoneyFormatter.formatMoney(myAccount.getAvailablebalance()) + "元");
        txtFrozen.setText(MoneyFormatter.formatMoney(myAccount.getFreezebalance()) + "元");
        txtAllReward.setText(MoneyFormatter.formatDecimalMoney(myAccount.getHeaprebate()) + "元");
    }
}
