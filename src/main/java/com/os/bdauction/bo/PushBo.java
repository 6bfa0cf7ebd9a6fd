/*
 * Tells the server that a push message was opened, sending the user's mobile number and the
 * message id, but only when the message asks for a click report and user info is available.
 */
package com.os.bdauction.bo;

import com.os.bdauction.pojo.UserInfo;
import com.os.bdauction.push.PushMessage;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.soft.rad.beans.OSResponse;

public class PushBo
{
    public static final String CELL_PHONE = "cellphone";

    public static final String PUSH_ID = "pushId";

    public static void reportClick(PushMessage push)
    {
        if(push.isReportClick())
        {
            UserInfo userInfo = UserInfoBo.getUserInfo();

            // Without user info nothing is sent; the response is ignored and the returned request
            // is not kept.
            if(userInfo != null)
                RequestManager.newRequest(
                        "reportOpenTime", String.class,
                        new RequestParams()
                                .put(CELL_PHONE, userInfo.getMobile())
                                .put(PUSH_ID, push.getMessageId()),
                        (OSResponse response) -> {});
        }
    }
}
