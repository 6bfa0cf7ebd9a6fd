/*
 * Classifies a user coupon by time and by use. Each constant is a Predicate, so it can filter
 * coupons directly. Valid is true exactly when none of the other three applies.
 */
package com.os.bdauction.context;

import com.os.bdauction.pojo.UserCoupon;
import com.os.bdauction.utils.SysTime;
import com.simpleguava.base.Predicate;
import com.simpleguava.base.Predicates;

public enum CouponUseType implements Predicate<UserCoupon> {
    NotStart {
        @Override
        public boolean apply(UserCoupon coupon) {
            // Uses the imprecise current time; before the start date the coupon counts as not
            // started.
            return SysTime.getImpreciseCurrentTime() < coupon.getStartDate();
        }
    },
    Valid {
        @SuppressWarnings("Guava")
        @Override
        public boolean apply(UserCoupon coupon) {
            // True only when the coupon has started, is unused and has not expired.
            return Predicates.and(Predicates.not(NotStart), Predicates.not(Used), Predicates.not(Expired)).apply(coupon);
        }
    },
    Used {
        @Override
        public boolean apply(UserCoupon coupon) {
            return coupon.isUsed();
        }
    },
    Expired {
        @Override
        public boolean apply(UserCoupon coupon) {
            // The end date itself already counts as expired, because the test is >=.
            return SysTime.getImpreciseCurrentTime() >= coupon.getEndDate();
        }
    }
}
