/*
 * Presents one UserCoupon: its amount, type name, usage text, end date and indicator drawable. The
 * type is resolved on every call by matching the coupon's numeric type code against CouponType.
 * Validity from CouponUseType.Valid picks the amount colour and whether the normal or disabled
 * indicator is used.
 */
package com.os.bdauction.modalpresenter;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.os.bdauction.R;
import com.os.bdauction.context.CouponUseType;
import com.os.bdauction.pojo.UserCoupon;
import com.os.bdauction.utils.BDDateFormat;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.Resources;
import com.simpleguava.base.Preconditions;
import com.simpleguava.collect.FluentIterable;

/**
 * Presenter of coupon and its information
 */

public class CouponPresenter {

    private final UserCoupon coupon;

    public CouponPresenter(@NonNull UserCoupon coupon) {
        this.coupon = coupon;
    }

    public CharSequence getAmountDescription() {
        // The cast truncates the amount, so 9.9 shows as 9. The unit is bold at 0.53125 of the
        // figure's size.
        return Font.compose(
                new Font("" + (int) coupon.getAmount()).bold(),
                new Font("元").bold().relativeSize(0.53125f));
    }

    public CharSequence getColorfulAmountDescription() {
        // Same text as getAmountDescription, coloured with the highlight colour when valid and
        // grey otherwise.
        return Font.compose(
                new Font("" + (int) coupon.getAmount()).bold(),
                new Font("元").bold().relativeSize(0.53125f))
                .color(isValid() ? Resources.color(R.color.highlight) :
                        Resources.color(R.color.coupon_grey));
    }

    public CharSequence getCouponTypeDescription() {
        // CouponType.of gives null for an unknown code, so reading typeName then throws
        // NullPointerException.
        return CouponType.of(coupon).typeName;
    }

    public CharSequence getCouponUsageDescription() {
        return CouponType.of(coupon).description;
    }

    public CharSequence getEndDateDescription() {
        return "截止日期：" + BDDateFormat.formatDate(coupon.getEndDate());
    }

    /**
     * Coupon type: Treasure, Rebate or Guess
     */
    enum CouponType {
        /**
         * Each code is compared with UserCoupon.getType(). Treasure and Rebate share a type name
         * and differ only in icons and usage text.
         */
        Treasure(1, "免保证金券", R.drawable.indicator_coupon_treasure_normal,
                R.drawable.indicator_coupon_treasure_disable,
                R.drawable.indicator_coupon_treasure_checked, "此券用于免交珍宝拍定金"),
        Rebate(2, "免保证金券", R.drawable.indicator_coupon_rebate_normal,
                R.drawable.indicator_coupon_rebate_disable,
                R.drawable.indicator_coupon_rebate_checked, "使用此券参与必得拍  参拍就得现金奖励"),
        Guess(3, "免定金券", R.drawable.indicator_coupon_guess_normal,
                R.drawable.indicator_coupon_guess_disable,
                R.drawable.indicator_coupon_guess_checked, "此券用于免交必得猜定金");

        final int code;
        final String typeName;
        @DrawableRes
        final int indicator;
        @DrawableRes
        final int indicatorDisable;
        @DrawableRes
        final int indicatorChecked;
        final CharSequence description;

        /**
         * The normal, disable and checked drawables fill indicator, indicatorDisable and
         * indicatorChecked in that order.
         */
        CouponType(int code, String typeName,
                   @DrawableRes int normal, @DrawableRes int disable,
                   @DrawableRes int checked, CharSequence description) {
            this.code = code;
            this.typeName = typeName;
            this.indicator = normal;
            this.indicatorDisable = disable;
            this.description = description;
            this.indicatorChecked = checked;
        }

        /**
         * Scans the constants in declaration order and returns the first with an equal code, or
         * null when none matches. A null coupon fails the precondition check at once.
         */
        public static CouponType of(UserCoupon coupon) {
            Preconditions.checkNotNull(coupon);
            return FluentIterable.of(values())
                    .firstMatch(value -> value.code == coupon.getType())
                    .orNull();
        }
    }

    /* Coupon type = { Treasure, Rebate, Guess } Indicator */
    @DrawableRes
    public int getTypeIndicatorStatusDrawable(boolean checked) {
        // Checked overrides validity. For example, an unchecked, invalid Guess coupon gets
        // indicator_coupon_guess_disable.
        return checked ? type().indicatorChecked : isValid() ? type().indicator : type().indicatorDisable;
    }

    public boolean isValid() {
        return CouponUseType.Valid.apply(coupon);
    }

    @NonNull private CouponType type() {
        // Looked up again on each call and not cached.
        return CouponType.of(coupon);
    }
}
