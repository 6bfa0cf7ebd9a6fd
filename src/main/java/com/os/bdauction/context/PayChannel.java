/*
 * Names the payment channels, each carrying the short payType string for its channel.
 */
package com.os.bdauction.context;

public enum PayChannel {
    UnionPay("yl"), AliPay("zfb"), Coupon("quan"), Balance("yue");

    public final String payType;

    PayChannel(String payType) {
        this.payType = payType;
    }
}
