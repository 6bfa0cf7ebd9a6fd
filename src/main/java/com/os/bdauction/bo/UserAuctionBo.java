package com.os.bdauction.bo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.UserAuction;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;

import java.util.List;

import rx.functions.Action1;

public class UserAuctionBo {

    /**
     * 加载订阅列表
     * @param onSuccess 加载成功
     * @param onFail 加载出错
     * @return 请求对象
     */
    public static Request loadMyConcerns(@NonNull Action1<List<UserAuction>> onSuccess,
                                          @Nullable Action1<ResultCode> onFail) {
        // Uses the same "myconcerns" endpoint as RemindBo.requestMyRemindList, but parses
        // UserAuction, checks no login and leaves RemindBo's cached list untouched.
        return RequestManager.newRequest(
                "myconcerns",
                UserAuction.class,
                new RequestParams()
                        .addToken(),
                userAuctionOSResponse -> {
                    ResultCode code = ResultCode.fromResponse(userAuctionOSResponse);
                    if (code == ResultCode.Success) {
                        // The list is passed on as returned, without a null check.
                        onSuccess.call(userAuctionOSResponse.getList());
                    } else if (onFail != null) {
                        onFail.call(code);
                    }
                },
                volleyError -> {
                    if (onFail != null) {
                        // Transport failures are reported as ResultCode.VolleyError.
                        onFail.call(ResultCode.VolleyError);
                    }
                }
        );
    }

}
