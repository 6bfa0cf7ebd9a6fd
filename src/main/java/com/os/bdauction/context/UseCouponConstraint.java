/*
 * Maps an integer code to a rule on the coupon pay channel, and each constant is a predicate over
 * PayChannel: no limit, coupon only, or anything but coupon.
 */
package com.os.bdauction.context;

import com.simpleguava.base.Predicate;
import com.simpleguava.collect.FluentIterable;

public enum UseCouponConstraint implements Predicate<PayChannel> {
    NO_CONSTRAINT(0) {
        @Override
        public boolean apply(final PayChannel payChannel) {
            return true;
        }
    },
    ONLY_COUPON(1) {
        @Override
        public boolean apply(final PayChannel payChannel) {
            return payChannel == PayChannel.Coupon;
        }
    },
    EXCEPT_COUPON(2) {
        @Override
        public boolean apply(final PayChannel payChannel) {
            return payChannel != PayChannel.Coupon;
        }
    },
    ;

    public final int code;

    UseCouponConstraint(final int code) {
        this.code = code;
    }

    /**
     * Scans the constants in order and returns the first with a matching code, so an unknown code
     * such as 3 yields null, not an exception.
     */
    public static UseCouponConstraint of(final int code) {
        return FluentIterable.of(values())
                .firstMatch(constraint -> constraint.code == code)
                .orNull();
    }
}
