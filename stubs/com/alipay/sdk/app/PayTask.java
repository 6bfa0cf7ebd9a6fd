/* Stand-in for the Alipay SDK (a payment service that is not rebuilt): every payment answers unpaid, as a user who
 * leaves the payment would get. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
