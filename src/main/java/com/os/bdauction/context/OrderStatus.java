/*
 * Enumerates order states 1 to 7 with their display descriptions. AlreadyPayment and Delivered
 * share the same description text.
 */
package com.os.bdauction.context;

public enum OrderStatus {

    NoPayment(1, "未付款"), AlreadyPayment(2, "待收货"), Delivered(3, "待收货"),

    Received(4, "交易成功"), CloseNo(5, "订单关闭-违约未付款"),

    CloseAndReturning(6, "订单关闭-退款中"), Close(7, "订单关闭-退款成功");

    final String description;
    public final int code;

    /**
     * The state parameter is stored as the public code field.
     */
    OrderStatus(int state, String description) {
        this.description = description;
        this.code = state;
    }

    public String description() {
        return description;
    }

    /**
     * An unknown code, such as 0 or 8, throws AssertionError instead of returning null.
     */
    public static OrderStatus of(final int code) {
        for (OrderStatus orderStatus : values()) {
            if (code == orderStatus.code) {
                return orderStatus;
            }
        }
        throw new AssertionError();
    }
}
