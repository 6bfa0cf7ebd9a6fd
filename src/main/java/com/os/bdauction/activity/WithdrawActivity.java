/*
 * Runs the withdraw-to-bank-card screen: it loads the user's card, fee rate, minimum fee and
 * minimum amount in parallel, then validates a typed amount and submits it after a pay-password
 * dialog. Each load writes its value into a field and reports a key to requestBarrier. That
 * barrier was built with onAllRequestSuccess, which fills the caption and ends the loading view. A
 * failed fee or amount load marks the loading view failed, and its reload listener starts all four
 * loads again. The fee line is redrawn on every text change from the current rate and minimum fee.
 * Every request's cancel is handed to beforeOnDestroy.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.BankBo;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.bo.WithdrawBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.ConfirmDialog;
import com.os.bdauction.dialog.PayDialog;
import com.os.bdauction.pojo.MyAccount;
import com.os.bdauction.pojo.UserBank;
import com.os.bdauction.utils.Barrier;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.widget.LoadingView;

public class WithdrawActivity extends BaseActivity {

    /**
     * withdrawFactorage is kept in ten-thousandths, so the default 300 becomes 300 / 10000 = 0.03,
     * a 3% rate.
     */
    private static final double FACTORAGE_DENOMINATOR = 10000D;

    /**
     * myAccount may be null. It is stored under the MyAccount class name, the same key onCreate
     * reads it back with.
     */
    public static void startWithAccount(Context context, @Nullable MyAccount myAccount) {
        Intent starter = new Intent(context, WithdrawActivity.class)
                .putExtra(MyAccount.class.getName(), myAccount);
        context.startActivity(starter);
    }

    // 提现手续费 * 1/10000
    private int withdrawFactorage = 300;
    // 起提金额
    private int minimumWithdrawalAmount = 2;
    // 最小提现手续费
    private int minWithdrawFee = 2;
    private MyAccount myAccount;
    /**
     * Request code sent to BankCardActivity and matched again in onActivityResult.
     */
    public static final int REQUEST_BAND_CARD = 12;
    public static final String LOAD_FACTORAGE_SUCCESS = "load_factorage_success";
    public static final String LOAD_MINIMUM_WITHDRAWAL_AMOUNT_SUCCESS = "load_minimum_withdraw_amount_success";
    public static final String LOAD_BANK_INFO_SUCCESS = "load_bank_info_success";
    public static final String LOAD_MIN_WITHDRAW_FEE_SUCCESS = "load_min_withdraw_fee_success";

    @Bind(R.id.at_withdraw_amount_input) EditText txtWithDrawAmount;// 提现金额输入框
    @Bind(R.id.at_withdraw_choose_card_container) RelativeLayout mSetBankCardContainer;// 展示设置银行卡按钮的容器
    @Bind(R.id.at_withdraw_confirm_card_container) RelativeLayout mBankCardInfoContainer;// 展示银行卡信息的容器
    @Bind(R.id.at_withdraw_bank) TextView mBankName;
    @Bind(R.id.at_withdraw_bank_number) TextView mBankNumber;
    @Bind(R.id.at_withdraw_real_name) TextView mRealName;
    @Bind(R.id.at_withdraw_amount_fee) TextView mFee;
    @Bind(R.id.at_withdraw_loading) LoadingView mLoadingView;
    @Bind(R.id.at_withdraw_info) TextView mWithdrawInfo;
    private UserBank mWithdrawBindBank;
    /**
     * 屏障，用于协调多个网络请求
     */
    private Barrier requestBarrier = new Barrier(() -> onAllRequestSuccess(),
            LOAD_FACTORAGE_SUCCESS,
            LOAD_MINIMUM_WITHDRAWAL_AMOUNT_SUCCESS,
            LOAD_BANK_INFO_SUCCESS,
            LOAD_MIN_WITHDRAW_FEE_SUCCESS);

    @OnTextChanged(value = R.id.at_withdraw_amount_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAmountChanged(Editable amountInput) {
        // Empty or non-numeric text, or a value beyond long range, shows a fee of 0 instead of
        // failing.
        try {
            long amount = Long.parseLong(amountInput.toString());
            showWithdrawFactorage(amount);
        } catch (NumberFormatException e) {
            showWithdrawFactorage(0);
        }
    }

    /**
     * Fee is rate times amount, and at least minWithdrawFee for an amount above 0, e.g. rate 0.03
     * and amount 100 shows "3.00%" and "3.00元".
     */
    private void showWithdrawFactorage(double amount) {
        String feeTemplate = "提现手续费（费率%.2f%%）：%.2f元";
        // With the default rate 0.03 and minimum fee 2, an amount of 50 gives 1.5, which is raised
        // to 2.00; an amount of 0 or less shows 0.
        double fee = amount > 0 ? Math.max(getWithdrawFactorage() * amount, minWithdrawFee) : 0;
        mFee.setText(String.format(feeTemplate, getWithdrawFactorage()*100, fee));
    }

    /** 转换成真实的费率 */
    private double getWithdrawFactorage() {
        return withdrawFactorage / FACTORAGE_DENOMINATOR;
    }

    @OnClick({R.id.at_withdraw_choose_card_container, R.id.at_withdraw_change_bank_card})
    public void setUpBankCard(View view) {
        // The result comes back through onActivityResult with REQUEST_BAND_CARD.
        BankCardActivity.start((Activity) view.getContext(), REQUEST_BAND_CARD);
    }

    @OnClick(R.id.at_withdraw_btn_withdraw)
    public void onWithdraw(View view) {
        // Checks run in a fixed order: pay password, empty input, positive amount, minimum amount,
        // bound card, then balance. Each failure shows its message and stops before the confirm
        // dialog.
        if (!UserInfoBo.hasSetPayPwd()) {// 未设置支付密码
            showPayPasswordDialog();
            return;
        }
        // 提现金额
        String drawAmount = txtWithDrawAmount.getText().toString();
        if (drawAmount.isEmpty()) {
            Toasts.show(getContext(), "请输入您要提现的金额");
            txtWithDrawAmount.requestFocus();
            return;
        }
        int withdrawAmount;
        try {
            withdrawAmount = Integer.parseInt(drawAmount);
        } catch (NumberFormatException e) {
            // 非法或超出范围的输入按未输入处理
            withdrawAmount = 0;
        }
        if (withdrawAmount <= 0) {
            Toasts.show(getContext(), "请输入您要提现的金额");
            txtWithDrawAmount.requestFocus();
            return;
        }
        // With the default minimum of 2, an input of "1" stops here with the minimum-amount
        // message.
        if (withdrawAmount < minimumWithdrawalAmount) {
            String msg = String.format("提现金额小于%d元，无法申请提现。", minimumWithdrawalAmount);
            Toasts.show(getContext(), msg);
            txtWithDrawAmount.requestFocus();
            return;
        }
        if (mWithdrawBindBank == null) {
            Toasts.show(getContext(), "请设置银行卡");
            return;
        }
        // When no account was passed in, the balance check is skipped.
        if (myAccount != null && withdrawAmount > myAccount.getAvailablebalance()) {
            Toasts.show(getContext(), "您的余额不足");
            return;
        }

        showWithdrawConfirmDialog(withdrawAmount);
    }

    private void showWithdrawConfirmDialog(int withdrawAmount) {
        final PayDialog.Builder builder = new PayDialog.Builder(this);
        builder.money(withdrawAmount)
                .title("请输入支付密码")
                .intro("提现金额")
                .setUserConfirmListener(password -> withdraw(password, withdrawAmount))
                .show();
    }

    private void withdraw(String password, int withdrawAmount) {
        // The raw ten-thousandths rate, not the converted fraction, is sent with the request; a
        // server-side mismatch comes back as WithdrawalFactorageMismatch.
        Request request = WithdrawBo.withDraw(password, withdrawAmount, mWithdrawBindBank, withdrawFactorage, () -> {
            Toasts.show(getContext(), "申请成功");
            finish();
        }, code -> {
            if (code == ResultCode.WithdrawalFactorageMismatch) {// 手续费不匹配
                // 刷新手续费
                loadWithdrawFactorage();
                loadMinimumWithdrawalAmount();
            }
            Toasts.show(getContext(), code.reason);
        });
        beforeOnDestroy(request::cancel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BAND_CARD:
                // Only a confirmed choice replaces the current card; a cancelled pick leaves the
                // previous card and panel as they were.
                if (resultCode == Activity.RESULT_OK) {
                    UserBank bank = data.getParcelableExtra(UserBank.class.getName());
                    mWithdrawBindBank = bank;
                    showBankInfo(mWithdrawBindBank);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account is read before setContentView so the balance hint below can use it.
        myAccount = getIntent().getParcelableExtra(MyAccount.class.getName());
        setContentView(R.layout.activity_withdraw);
        // Binding must follow setContentView and come before any use of the bound fields below.
        ButterKnife.bind(this);
        double balance = myAccount == null ? 0 : myAccount.getAvailablebalance();
        txtWithDrawAmount.setHint("可提现金额 " + MoneyFormatter.formatMoney(balance) + " 元");
        // Shows the default 3.00% rate with a fee of 0.00 until the server rate arrives.
        showWithdrawFactorage(0);
        // Retrying from the loading view re-issues all four requests, not only the ones that
        // failed.
        mLoadingView.setReloadListener(v -> loadNeedData());
        loadNeedData();
    }

    private void loadNeedData() {
        loadMyBankInfo();
        loadWithdrawFactorage();
        loadMinimumWithdrawalAmount();
        loadMinWithdrawFee();
    }

    /** 加载起提金额 */
    private void loadMinimumWithdrawalAmount() {
        Request request = WithdrawBo.loadMinimumWithdrawalAmount(amount -> {
            minimumWithdrawalAmount = amount;
            requestBarrier.onConditionSatisfied(LOAD_MINIMUM_WITHDRAWAL_AMOUNT_SUCCESS);
        }, code -> {
            // Any failure of this load marks the whole loading view as failed; the result code is
            // not used.
            onRequestFail(code);
        });
        beforeOnDestroy(request::cancel);
    }

    /** 获取最小提现手续费 */
    private void loadMinWithdrawFee() {
        Request request = WithdrawBo.loadMinWithdrawFee(fee -> {
            minWithdrawFee = fee;
            requestBarrier.onConditionSatisfied(LOAD_MIN_WITHDRAW_FEE_SUCCESS);
        }, code -> {
            onRequestFail(code);
        });
        beforeOnDestroy(request::cancel);
    }

    /** 加载提现手续费 */
    private void loadWithdrawFactorage() {
        Request request = WithdrawBo.loadFactorage(factorage -> {
            withdrawFactorage = factorage;
            // Re-runs the fee calculation on the current input so the displayed fee uses the new
            // rate.
            onAmountChanged(txtWithDrawAmount.getText());
            requestBarrier.onConditionSatisfied(LOAD_FACTORAGE_SUCCESS);
        }, code -> {
            onRequestFail(code);
        });
        beforeOnDestroy(request::cancel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from the authentication screen checks identification
        // again.
        if (!UserInfoBo.isIdentified()) {
            showRealNameAuthDialog();
        }
    }

    /** 加载用户的银行卡 */
    private void loadMyBankInfo() {
        // A failed card load is treated like having no card: the barrier key is still reported, so
        // the screen can finish loading and offer the set-card button.
        Request request = BankBo.loadMyBanks(
                bank -> onLoadBankInfoFinished(bank),
                code -> onLoadBankInfoFinished(null)
        );
        beforeOnDestroy(request::cancel);
    }

    /**
     * Shared by the initial load; a null bank leaves mWithdrawBindBank null, which onWithdraw
     * rejects.
     */
    final void onLoadBankInfoFinished(@Nullable UserBank bank) {
        this.mWithdrawBindBank = bank;
        showBankInfo(bank);
        requestBarrier.onConditionSatisfied(LOAD_BANK_INFO_SUCCESS);
    }

    /** 将银行卡信息或设置银行卡容器展示到界面上 */
    private void showBankInfo(@Nullable UserBank bank) {
        if (bank == null) {// 显示设置银行卡按钮的容器
            mSetBankCardContainer.setVisibility(View.VISIBLE);
            mBankCardInfoContainer.setVisibility(View.GONE);
        } else {// 显示银行卡信息的容器
            mSetBankCardContainer.setVisibility(View.GONE);
            mBankCardInfoContainer.setVisibility(View.VISIBLE);
            mBankName.setText("开户银行  " + bank.getBankName());
            // Card number and holder name are masked by BankBo helpers before display.
            mBankNumber.setText("银行卡号  " + BankBo.getHideMiddleBankNo(bank));
            mRealName.setText("真实姓名  " + BankBo.getHideEndCardHolderName(bank));
        }
    }

    /**
     * 显示支付密码对话框
     */
    private void showPayPasswordDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.message("您尚未设置支付密码")
                .negativeBtnName("关闭")
                .positiveBtnName("前往设置")
                .onPositiveClick((dialog1, which) -> ResetPayPasswordActivity.start(getContext()))
                .show();
    }

    /**
     * 显示实名认证对话框
     */
    private void showRealNameAuthDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        // The dialog cannot be dismissed by back or an outside touch; the user must either leave
        // the screen or go to authentication.
        builder.message("您尚未实名认证，无法提现")
                .cancelable(false)
                .cancelOnTouchOutSide(false)
                .negativeBtnName("暂不提现")
                .onNegativeClick((dialog1, which) -> finish())
                .positiveBtnName("前往认证")
                .onPositiveClick((dialog1, which) -> RealNameAuthenticationActivity.start(getContext()))
                .show();
    }

    final void onAllRequestSuccess() {
        // The caption is filled with the rate as a percentage (300 gives 3.0), the minimum fee and
        // the minimum amount, in that order.
        mWithdrawInfo.setText(getString(R.string.withdraw_caption_instruction, getWithdrawFactorage() * 100, minWithdrawFee, minimumWithdrawalAmount));
        mLoadingView.onLoadingSuccess();
    }

    final void onRequestFail(ResultCode code) {
        // The code argument is ignored; every failure leads to the same failed state, which offers
        // reload.
        mLoadingView.onLoadingFail();
    }
}
