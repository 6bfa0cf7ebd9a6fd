/*
 * Rates a price guess on a scale from -3 to 3, and marks which ratings allow a deal to be made.
 */
package com.os.bdauction.context;

import com.simpleguava.collect.FluentIterable;

public enum GuessResult {
    VeryVeryLow(-3, false), VeryLow(-2, false), Low(-1, false),
    JustRight(0, true), High(1, true), VeryHigh(2, false), VeryVeryHigh(3, false);

    public final int code;
    /**
     * True only for JustRight (0) and High (1); every other rating is false.
     */
    public final boolean canMakeADeal;

    GuessResult(int code, boolean canMakeADeal) {
        this.code = code;
        this.canMakeADeal = canMakeADeal;
    }

    /**
     * Returns null for a result outside -3..3.
     */
    public static GuessResult of(final int result) {
        return FluentIterable.of(values()).firstMatch(guessResult -> guessResult.code == result)
                .orNull();
    }
}
