/*
 * Base screen that lists a user's coupons, lets one be checked, and passes the checked coupon's id
 * to a subclass when confirm is pressed. A single anonymous accessor holds the checked id, with -1
 * meaning none. Every item holder the adapter creates shares that accessor, so checking an item
 * updates it, toggles the confirm button and redraws the list. Subclasses supply the title and the
 * payment action, and call showUserCoupons to fill the list.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.pojo.UserCoupon;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.viewholder.MyCouponItemHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;
import com.os.bdauction.widget.TitleView;

import java.util.Collections;
import java.util.List;

public abstract class BasePayByCouponActivity extends BaseActivity {

	@Bind(R.id.at_choose_coupon_title)
	TitleView mTitle;
	@Bind(R.id.at_choose_coupon_list)
	ListView mCouponListView;
	@Bind(R.id.at_choose_coupon_confirm_btn)
	Button mConfirmBtn;

	private MyCouponItemHolder.CheckStateAccessor checkStateAccessor = new MyCouponItemHolder.CheckStateAccessor() {
		long checkedCouponId = -1;

		@Override
		public void setCheckedCouponId(long couponId) {
			// Choosing the id that is already checked does nothing, so there is no redundant
			// redraw.
			if (checkedCouponId != couponId) {
				checkedCouponId = couponId;
				// The button is enabled only for a real id, so this needs mConfirmBtn bound by
				// onCreate first.
				if (checkedCouponId == -1) {
					mConfirmBtn.setEnabled(false);
				} else
					mConfirmBtn.setEnabled(true);
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public long getCheckedCouponId() {
			return checkedCouponId;
		}
	};

	private ViewHolderAdapter<UserCoupon> mAdapter = new ViewHolderAdapter<>(
			Collections.<UserCoupon> emptyList(), R.layout.holder_my_coupon_item,
			() -> new MyCouponItemHolder(checkStateAccessor));

	protected final void showUserCoupons(List<UserCoupon> userCoupons) {
		// Sorts the caller's list in place by UserCoupon's natural order, so the list passed in
		// must be mutable, and then replaces the adapter's contents.
		Collections.sort(userCoupons);
		mAdapter.clearAndAddAll(userCoupons);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_coupon);

		ButterKnife.bind(this);

		mTitle.setTitle(getMTitle());
		mConfirmBtn.setOnClickListener(onConfirmClick);
		mCouponListView.setAdapter(mAdapter);
	}

	private View.OnClickListener onConfirmClick = view -> {
		long checkedCouponId = checkStateAccessor.getCheckedCouponId();
		// With nothing checked, the user is asked by toast to choose a coupon and onConfirmPay is
		// not called.
		if (checkedCouponId == -1) {
			Toasts.show(view.getContext(), "请选择优惠券");
			return;
		}
		onConfirmPay(view.getContext(), checkedCouponId);
	};

	protected abstract CharSequence getMTitle();

	protected abstract void onConfirmPay(Context context,
			final long couponId);
}
