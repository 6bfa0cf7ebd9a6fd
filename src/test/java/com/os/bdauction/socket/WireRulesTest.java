/*
 * Checks, with no server running, the parsing and rule classes the socket and payment code rely
 * on: how SocketResponse splits a frame into a reply or a push, and how SocketManager times out a
 * request whose flag is reused. It also checks Auction's next rebate bid price and deposit,
 * PayResult's status mapping and UserDeliveryAddress's request params. Only the timeout test moves
 * the main looper's clock; the others are plain calls.
 */
package com.os.bdauction.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.PayResult;
import com.os.bdauction.pojo.UserDeliveryAddress;
import com.os.bdauction.utils.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The rules of the wire that the jobs rest on: socket frames, bid prices, payment results and address params. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WireRulesTest {

    @Test
    public void aFrameIsAReplyByItsFlagAndAPushByItsLastKey() throws Exception {
        // A frame whose obj holds a flag is a reply: the flag is lifted out, code 2015 maps to
        // GuessTimeOverFlow, and json keeps result as raw JSON text.
        SocketResponse reply = SocketResponse.parse("{\"code\":2015,\"message\":\"\",\"systime\":5,\"obj\":{\"flag\":\"f1\",\"result\":[1,2]}}");
        assertEquals("f1", reply.flag);
        assertEquals(ResultCode.GuessTimeOverFlow, reply.code);
        assertEquals("[1,2]", reply.json);

        // With no flag, the single key of obj (here userStatus) becomes the method, and its value
        // becomes the json.
        SocketResponse push = SocketResponse.parse("{\"code\":0,\"message\":\"\",\"systime\":5,\"obj\":{\"userStatus\":{\"userId\":7}}}");
        assertNull(push.flag);
        assertEquals("userStatus", push.method);
        assertEquals(7, JSON.parseObject(push.json).getIntValue("userId"));
        // A code with no enum constant of its own falls back to Fail rather than null.
        assertEquals(ResultCode.Fail, ResultCode.of(9999));
    }

    @Test
    public void aRequestSentAgainUnderItsFlagTimesOutThirtySecondsAfterItsOwnSending() {
        // On the paused main looper, the first request is sent at 0 s and the second, under the
        // same flag and tag, at 20 s. At 35 s nothing has fired although the first is 35 s old, so
        // it no longer times out. At 55 s only the second has timed out, being 35 s old and past
        // its 30 s.
        List<String> timedOut = new ArrayList<>();
        Object screen = new Object();
        SocketManager.newRequest("f1", new RequestParams(), r -> { }, (code, reason) -> timedOut.add("old " + code)).setTag(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        SocketManager.newRequest("f1", new RequestParams(), r -> { }, (code, reason) -> timedOut.add("new " + code)).setTag(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("[]", timedOut.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("[new SocketOutTime]", timedOut.toString());
    }

    @Test
    public void rebateBidsFollowThePriceStepAndDeposit() {
        // With no bids yet, the next minimum rebate bid is the start price, 100.
        Auction auction = JSON.parseObject("{\"type\":2,\"pid\":11,\"startPrice\":100,\"step\":10,\"p\":5,\"bidCnt\":0,\"curPrice\":0}", Auction.class);
        assertEquals(100, auction.getNextMinRebateBidPrice());
        assertEquals(10, auction.getRebateDeposit(), 0.001);
        Auction bid = JSON.parseObject("{\"type\":2,\"pid\":11,\"startPrice\":100,\"step\":10,\"p\":5,\"bidCnt\":2,\"curPrice\":130.5}", Auction.class);
        // After bids, the next minimum is 130.5 + step 10 = 140.5, expected as 141, the whole
        // number at or above it.
        assertEquals(141, bid.getNextMinRebateBidPrice());
        assertEquals(50.5, bid.getRebateDeposit(), 0.001);
    }

    @Test
    public void onlyAlipaysSuccessStatusIsPaid() {
        // Only status 9000 counts as success and 6001 as cancel; a null result string gives FAIL
        // instead of throwing.
        assertEquals(PayResult.PayResultCode.SUCCESS, new PayResult("resultStatus={9000};memo={};result={}").getResultCode());
        assertEquals(PayResult.PayResultCode.CANCEL, new PayResult("resultStatus={6001};memo={};result={}").getResultCode());
        assertEquals(PayResult.PayResultCode.FAIL, new PayResult(null).getResultCode());
    }

    @Test
    public void anAddressCarriesItsIdOnlyOnceItHasOne() {
        // A new address has no id, so its params carry isDefault as "1" for true and no addrid.
        // Once id and uid are set, they go out as addrid and uid.
        UserDeliveryAddress address = new UserDeliveryAddress("张三", "13812345678", "北京市  北京市  东城区", "长安街1号", "100000", true);
        Map<String, String> added = address.toParams().toMap();
        assertEquals("1", added.get("isDefault"));
        assertNull(added.get("addrid"));
        address.setId(9);
        address.setUid(3);
        Map<String, String> modified = address.toParams().toMap();
        assertEquals("9", modified.get("addrid"));
        assertEquals("3", modified.get("uid"));
    }
}
