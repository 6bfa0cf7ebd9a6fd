package com.os.bdauction.viewholder;

/**
 * Holds no members or behaviour. The accessor contract lives in
 * MyCouponItemHolder.CheckStateAccessor.
 */
public class MyCouponItemHolder$CheckStateAccessor$ {
}
