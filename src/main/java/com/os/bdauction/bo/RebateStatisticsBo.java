/*
 * Fetches the index statistics over HTTP with no parameters and passes the RebateStatistics object
 * to onSuccess only on a Success code.
 */
package com.os.bdauction.bo;

import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.RebateStatistics;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;

import rx.functions.Action1;

public class RebateStatisticsBo {
    public static Request loadRebateStatistics(@NonNull Action1<RebateStatistics> onSuccess) {
        return RequestManager.newRequest("indexStatistics",
                RebateStatistics.class,
                new RequestParams(),
                response -> {
                    final ResultCode code = ResultCode.fromResponse(response);
                    // Any other result code is dropped with no callback, and no failure callback
                    // is given.
                    if (code == ResultCode.Success) {
                        onSuccess.call(response.getObj());
                    }
                });
    }
}
