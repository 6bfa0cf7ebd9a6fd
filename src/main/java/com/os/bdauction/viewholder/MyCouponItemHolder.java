/*
 * Renders one coupon row from a UserCoupon through a CouponPresenter. When given a
 * CheckStateAccessor, the row can toggle a single selected coupon id kept by that accessor. Each
 * row is first styled by validity; a checkable holder then overrides the background and indicator
 * with the checked state and installs a click toggle. The accessor is the shared state: holders
 * only read and write its one id, so it decides which coupon counts as checked.
 */
package com.os.bdauction.viewholder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.modalpresenter.CouponPresenter;
import com.os.bdauction.pojo.UserCoupon;
import com.os.bdauction.utils.Resources;

public class MyCouponItemHolder extends BaseViewHolder<UserCoupon> {

    @Bind(R.id.holder_coupon_amount_tv)
    TextView mAmountTv;

    @Bind(R.id.holder_coupon_type_tv)
    CheckedTextView mTypeTv;

    @Bind(R.id.holder_coupon_description_tv)
    TextView mDescriptionTv;

    @Bind(R.id.holder_coupon_end_date)
    TextView mEndDate;

    @Bind(R.id.holder_coupon_indicator_img)
    ImageView mIndicatorImg;

    /**
     * Never null, because the constructor swaps null for EMPTY.
     */
    private final CheckStateAccessor mCheckStateAccessor;

    @Override
    public void refresh(View root, UserCoupon coupon, int position) {
        CouponPresenter presenter = new CouponPresenter(coupon);
        mAmountTv.setText(presenter.getColorfulAmountDescription());
        mTypeTv.setText(presenter.getCouponTypeDescription());
        // Valid coupons get the highlight colour behind the type text, others get the grey one.
        mTypeTv.setBackgroundColor(presenter.isValid() ? Resources.color(R.color.highlight) : Resources.color(R.color.coupon_grey));
        mDescriptionTv.setText(presenter.getCouponUsageDescription());
        mEndDate.setText(presenter.getEndDateDescription());
        mIndicatorImg.setImageResource(presenter.getTypeIndicatorStatusDrawable(false));

        root.setBackgroundResource(presenter.isValid() ? R.color.bg_white : R.color.coupon_light_grey);
        // Invalid coupons get a disabled root, and a disabled view does not fire click listeners,
        // so they cannot be toggled.
        root.setEnabled(presenter.isValid());
        // In checkable mode the validity background is replaced: checked rows use the checked
        // drawable, others plain white.
        if (isCheckable()) {
            root.setOnClickListener(null);
            boolean checked = isChecked(coupon);
            root.setBackgroundResource(checked ? R.drawable.bg_coupon_checked : R.color.bg_white);
            mIndicatorImg.setImageResource(presenter.getTypeIndicatorStatusDrawable(checked));
            // Toggles against the accessor's current id, not a stored flag. Example: if the
            // accessor holds 7 and this coupon is 7, nextChecked is false and INVALID_ID is
            // written. If this coupon were 5, 5 would be written, replacing 7. Only this row is
            // redrawn; other rows show the new id when next refreshed.
            root.setOnClickListener(v -> {
                boolean nextChecked = !isChecked(coupon);
                root.setBackgroundResource(nextChecked ? R.drawable.bg_coupon_checked : R.color.bg_white);
                mIndicatorImg.setImageResource(presenter.getTypeIndicatorStatusDrawable(nextChecked));
                mCheckStateAccessor.setCheckedCouponId(nextChecked ? coupon.getId() : CheckStateAccessor.INVALID_ID);
            });
        }
    }

    private boolean isChecked(UserCoupon coupon) {
        // A coupon counts as checked when its id equals the accessor's. EMPTY reports -1.
        return mCheckStateAccessor.getCheckedCouponId() == coupon.getId();
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        ButterKnife.bind(this, root);
    }

    public MyCouponItemHolder() {
        // A non-checkable holder passes null, which becomes EMPTY.
        this(null);
    }

    public MyCouponItemHolder(@Nullable CheckStateAccessor mCheckStateAccessor) {
        this.mCheckStateAccessor = mCheckStateAccessor == null ? CheckStateAccessor.EMPTY : mCheckStateAccessor;
    }

    private boolean isCheckable() {
        // True only when a real accessor was passed in; EMPTY gives false.
        return mCheckStateAccessor != null && mCheckStateAccessor != CheckStateAccessor.EMPTY;
    }

    /**
     * Holds the selected coupon id outside the holders, so every row built with the same accessor
     * sees one shared selection.
     */
    public interface CheckStateAccessor {
        /**
         * Marks that no coupon is checked.
         */
        long INVALID_ID = -1;
        /**
         * A no-op accessor: it ignores writes and always reports INVALID_ID.
         */
        CheckStateAccessor EMPTY = new CheckStateAccessor() {
            @Override
            public void setCheckedCouponId(long couponId) {
            }

            @Override
            public long getCheckedCouponId() {
                return INVALID_ID;
            }
        };

        void setCheckedCouponId(long couponId);

        long getCheckedCouponId();
    }
}
