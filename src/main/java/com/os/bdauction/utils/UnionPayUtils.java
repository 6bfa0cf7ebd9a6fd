/*
 * Starts a UnionPay payment and decodes its outcome. pay launches the SDK's PayActivity for a
 * transaction number. The result arrives later in onActivityResult, and that Intent is passed to
 * parsePayResult, which maps the "pay_result" extra onto a PayResult.
 */
package com.os.bdauction.utils;

import android.app.Activity;
import android.content.Intent;

import com.simpleguava.base.Predicate;
import com.simpleguava.collect.FluentIterable;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 银联支付Utility。UnionPayUtils
 * 异步的，请在onActivityResult触发时调用parsePayResult方法解析结果
 */
public class UnionPayUtils {
    private static final String PARSE_KEY = "pay_result";
    private static final String mMode = "00";

    public static void pay(Activity activity, String tn) {
        // The two nulls and the fixed mode go to the SDK unchanged; tn is the transaction to pay.
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mMode);
    }

    /**
     * Returns null when the Intent or its extras are missing, when the key is absent, or when the
     * value matches no code. Matching ignores case, so "SUCCESS" maps to SUCCESS and "Cancel" maps
     * to USER_CANCEL.
     */
    public static PayResult parsePayResult(Intent data) {
        PayResult result = null;
        if (data != null && data.getExtras() != null && data.getExtras().containsKey(PARSE_KEY)) {
            String payResult = data.getExtras().getString(PARSE_KEY);
            result = FluentIterable.of(PayResult.values())
                .firstMatch(new Predicate<PayResult>() {
                    @Override
                    public boolean apply(PayResult payStatus) {
                        return payResult.equalsIgnoreCase(payStatus.code );
                    }
                }).orNull() ;
        }
        return result;
    }


    public static enum PayResult {
        SUCCESS("success", "支付成功"), FAIL("fail", "支付失败"), USER_CANCEL("cancel", "你已取消了本次支付");
        final String code;
        /**
         * Chinese text meant for display to the user; code is used only for matching.
         */
        public final String description;

        PayResult(String code, String description) {
            this.description = description;
            this.code = code;
        }

    }

}
