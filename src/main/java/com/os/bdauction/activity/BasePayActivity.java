/*
 * Base screen for paying an auction deposit, with the actual payment methods left to subclasses.
 * onCreate inflates the layout, binds the views and builds a Barrier that hides the loading view
 * only after both the balance and the coupon conditions are reported. A subclass then calls
 * showAuction, which fills the texts and wires the channel chooser and confirm button. It also
 * starts the account and coupon requests, whose callbacks fill the chooser and signal the Barrier.
 * Confirming sends the selected channel to one of the abstract pay hooks. Subclasses wrap their
 * payment work in startPay and finishPay, which share the progressDialog field.
 */
package com.os.bdauction.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.CouponBo;
import com.os.bdauction.bo.MyAccountBo;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.CouponUseType;
import com.os.bdauction.context.PayChannel;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.ConfirmDialog;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.dialog.PayDialog;
import com.os.bdauction.modalpresenter.AuctionPayPresenter;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.MyAccount;
import com.os.bdauction.pojo.UserCoupon;
import com.os.bdauction.utils.Barrier;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.PayChannelChooserView;
import com.os.bdauction.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖支付界面
 */
public abstract class BasePayActivity extends BaseActivity {

	@Bind(R.id.pay_deposit_title) TitleView mPageTitle;
	@Bind(R.id.pay_deposit_title_tv) TextView mAuctionTitle;
	@Bind(R.id.pay_deposit_subtitle) TextView mAuctionSubtitle;
	@Bind(R.id.pay_deposit_price) TextView mDepositTv;
	@Bind(R.id.pay_deposit_explain_tv) TextView mDepositExplain;
	@Bind(R.id.pay_deposit_confirm_btn) Button mConfirmPayBtn;
	@Bind(R.id.pay_deposit_channel_chooser) PayChannelChooserView mChannelChooserView;
	@Bind(R.id.pay_deposit_loading_view) LoadingView mLoadingView;

	/**
	 * These are the two condition keys given to the Barrier in onCreate. Each loader reports its
	 * own key through onConditionSatisfied.
	 */
	private final String LOAD_BALANCE_SUCCESS = "load_balance_ok";
	private final String LOAD_COUPON_SUCCESS = "load_coupon_ok";
	private Barrier barrier;

	// 可用的优惠券列表
	private final ArrayList<UserCoupon> validCoupons = new ArrayList<>();
	/**
	 * ArrayList.clone is a shallow copy, so callers can reorder or trim the returned list without
	 * touching the stored one. The coupon objects themselves are shared.
	 */
	protected final List<UserCoupon> getValidCoupons() {
		return (List<UserCoupon>) validCoupons.clone();
	}

	/**
	 * 尚未设置支付密码的对话框
	 */
	private void showSetPayPasswordDialog(View v) {
		new ConfirmDialog.Builder(this)
				.message("您尚未设置支付密码")
				.positiveBtnName("前往设置")
				.onPositiveClick((dialog, which) -> ResetPayPasswordActivity.start(v.getContext()))
				.negativeBtnName("关闭")
				.show();
	}

	/**
	 * 显示标的信息，并开始加载余额和优惠券
	 * @param auction 待支付的标的
	 */
	protected final void showAuction(Auction auction) {
		// One presenter is created per call and captured by the confirm and reload listeners
		// below.
		AuctionPayPresenter presenter = new AuctionPayPresenter(auction);
		mChannelChooserView.setValidChannels(presenter.getValidPayChannelsForPayDeposit());
		// The button stays disabled until the user checks any channel in the chooser.
		mConfirmPayBtn.setEnabled(false);
		mChannelChooserView.setOnCheckedChannelChangeListener(payChannel -> mConfirmPayBtn.setEnabled(true));
		mConfirmPayBtn.setOnClickListener(view -> onConfirmPay(presenter, view));

		mPageTitle.setTitle(presenter.getPayDepositPageTitle());
		mAuctionTitle.setText(auction.getTitle());
		mAuctionSubtitle.setText(auction.getSubtitle());
		// Guess auctions are labelled 定金 and all other types 保证金. The amount comes from
		// getPayingDeposit, is formatted by MoneyFormatter with 元 appended, and is shown
		// highlighted and bold.
		String depositPrefix = auction.getType() == AuctionType.Guess ? "定金  " : "保证金  ";
		final String payMoney = MoneyFormatter.formatMoney(getPayingDeposit()) + "元";
		mDepositTv.setText(Font.compose(depositPrefix, new Font(payMoney).color(Resources.color(R.color.highlight)).bold()));
		// LinkMovementMethod makes the links in the presenter's explanation text clickable.
		mDepositExplain.setMovementMethod(LinkMovementMethod.getInstance());
		mDepositExplain.setText(presenter.getPayDepositExplain());

		// A reload retries both requests with the same presenter.
		mLoadingView.setReloadListener(view -> loadCouponAndBalance(presenter));
		loadCouponAndBalance(presenter);
	}

	/**
	 * 点击确认支付按钮——根据支付方式，弹出对应的对话框
	 */
	private void onConfirmPay(AuctionPayPresenter presenter, View v) {
		PayChannel channel = mChannelChooserView.getSelectedChannel();
		// Balance payment needs a pay password. Without one, the user is offered the reset screen
		// and no payment dialog opens.
		if(channel == PayChannel.Balance && !UserInfoBo.hasSetPayPwd()) {
			showSetPayPasswordDialog(v);
			return;
		}
        switch (channel) {
			case Balance:
				// The password entered in PayDialog is passed to the subclass's payByBalance.
				new PayDialog.Builder(v.getContext())
						.money(getPayingDeposit())
						.title("余额支付")
						.intro("支付金额")
						.setUserConfirmListener(this::payByBalance)
						.show();
				break;
			case Coupon:
				payByCoupon();
				break;
			case AliPay:
				payByAliPay();
				break;
			case UnionPay:
				payByUnionPay();
				break;
		}
	}

	/**
	 * 密码错误，弹一个对话框
	 */
	protected final void showPasswordErrorDialog() {
        new ConfirmDialog.Builder(this)
                .message("您输入的密码错误，请重新输入")
                .negativeBtnName("关闭")
                .positiveBtnName("忘记密码")
                .onPositiveClick((dialog, which) -> ResetPayPasswordActivity.start(this))
                .show();
	}

	/**
	 * 开始支付，弹出进度对话框并禁用确认按钮
	 */
	protected final void startPay(CharSequence message) {
		// The dialog cannot be dismissed by the user, and the button is disabled so the payment
		// cannot be submitted twice. The dialog is kept so finishPay can close it.
		progressDialog = new CycleProgressDialog.Builder(this)
				.message(message)
				.cancelable(false)
				.cancelOnTouchOutSide(false)
				.show();
		mConfirmPayBtn.setEnabled(false);
	}
	private Dialog progressDialog;

	// 用于关闭等待界面
	protected final void finishPay() {
		// If startPay was never called, this does nothing and the button keeps its current state.
		if(progressDialog != null) {
			progressDialog.cancel();
			mConfirmPayBtn.setEnabled(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind must run after setContentView, and the Barrier must exist before
		// showAuction triggers any loads. That is why showAuction has to come after onCreate.
		setContentView(R.layout.activity_pay_deposit);
		ButterKnife.bind(this);
		barrier = new Barrier(mLoadingView::onLoadingSuccess, LOAD_BALANCE_SUCCESS, LOAD_COUPON_SUCCESS);
	}

// ---------- 余额&优惠券加载 -----------------

	private void loadCouponAndBalance(AuctionPayPresenter presenter) {
		// Both requests are tagged CANCEL_ON_FINISH and registered for cancellation before
		// destroy, so callbacks do not reach a destroyed activity. A failure of either request
		// switches the loading view to its failed state.
		Request<?> request = MyAccountBo.getMyAccount(this::setupBalance, code -> mLoadingView.onLoadingFail()).setTag(CANCEL_ON_FINISH);
		beforeOnDestroy(request::cancel);

		if(presenter.canUseCouponPayDeposit()) {
			request = CouponBo.getMyCoupon(getPayingDeposit(), presenter.getAuctionType().code, this::setupCoupons, code -> mLoadingView.onLoadingFail()).setTag(CANCEL_ON_FINISH);
			beforeOnDestroy(request::cancel);
		} else {
			// When coupons cannot pay this deposit, the coupon condition is signalled at once, so
			// only the balance load gates the Barrier.
			barrier.onConditionSatisfied(LOAD_COUPON_SUCCESS);
		}
	}

	private void setupBalance(MyAccount myAccount) {
		double balance = myAccount.getAvailablebalance();
		// The second argument tells the chooser whether the balance covers the deposit. For
		// example, a balance of 50 against a deposit of 100 passes false.
		mChannelChooserView.setBalance(balance, balance >= getPayingDeposit());
		barrier.onConditionSatisfied(LOAD_BALANCE_SUCCESS);
	}

	private void setupCoupons(List<UserCoupon> userCoupons) {
		List<UserCoupon> validUserCoupons = CouponBo.filterCouponByUseType(userCoupons, CouponUseType.Valid);
		// The list is replaced rather than appended, so a reload does not duplicate coupons. Only
		// coupons of use type Valid are kept and counted.
		validCoupons.clear();
		validCoupons.addAll(validUserCoupons);
		mChannelChooserView.setUsableCouponCount(validUserCoupons.size());
		barrier.onConditionSatisfied(LOAD_COUPON_SUCCESS);
	}

// ------ 抽象接口 -------------------

	// 准备支付的保证金
	protected abstract double getPayingDeposit();

	// 使用余额
	protected abstract void payByBalance(String payPassword);

	// 使用优惠券
	protected abstract void payByCoupon();

	// 使用支付宝
	protected abstract void payByAliPay();

	// 使用银联支付
	protected abstract void payByUnionPay();
}
