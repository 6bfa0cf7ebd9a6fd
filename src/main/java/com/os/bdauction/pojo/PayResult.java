/*
 * Turns the raw result string of a payment into one of five PayResultCode values. It pulls out the
 * resultStatus part and compares it with each code's status text. The parse runs once, in the
 * constructor, and the result is final.
 */
package com.os.bdauction.pojo;

/**
 * The result string of an Alipay payment, "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {

    public enum PayResultCode {
        SUCCESS("9000", "支付成功"),
        PROCESSING("8000", "支付结果确认中"),
        FAIL("4000", "支付失败"),
        CANCEL("6001", "你已取消了本次支付"),
        NETWORK_ERROR("6002", "网络连接出错");

        final String status;
        final String description;

        PayResultCode(String status, String description) {
            this.status = status;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    private final PayResultCode resultCode;

    public PayResult(String rawResult) {
        String status = null;
        if (rawResult != null) {
            // Each part between semicolons is checked on its own; only a part written as
            // resultStatus={...} counts, and if several do, the last one wins. For
            // "resultStatus={9000};memo={};result={x}" the first part yields 9000, which maps to
            // SUCCESS.
            for (String part : rawResult.split(";")) {
                if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                    // Strips the prefix and the closing brace: "resultStatus={6001}" yields
                    // "6001", which maps to CANCEL.
                    status = part.substring("resultStatus={".length(), part.length() - 1);
                }
            }
        }
        // Fallback: a null input, a string with no resultStatus part, or an unknown code such as
        // 5000 all end as FAIL.
        PayResultCode code = PayResultCode.FAIL;
        for (PayResultCode c : PayResultCode.values()) {
            // The constant's text is the receiver of equals, so a null status matches nothing and
            // FAIL stays.
            if (c.status.equals(status)) {
                code = c;
            }
        }
        resultCode = code;
    }

    public PayResultCode getResultCode() {
        return resultCode;
    }
}
