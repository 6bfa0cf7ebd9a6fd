/*
 * Checks the app's money and date formatters and how FastJsonRequest maps numeric codes in answers
 * onto the app's enums and value types. It also checks Barrier's counting of conditions. The parse
 * helper wraps a given obj in a success envelope and runs it through the parsing a Volley response
 * gets, so the tests see what screens would receive.
 */
package com.os.soft.rad.beans;

import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.OrderDepositType;
import com.os.bdauction.context.OrderStatus;
import com.os.bdauction.pojo.Banner;
import com.os.bdauction.pojo.Order;
import com.os.bdauction.pojo.UserCoupon;
import com.os.bdauction.utils.BDDateFormat;
import com.os.bdauction.utils.Barrier;
import com.os.bdauction.utils.MoneyFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/** The rules of the app's own helper and data classes that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class AppRulesTest {

    /**
     * Wraps obj in an envelope with code 0 and returns only the parsed result. The listeners are
     * empty because parseNetworkResponse only parses and delivers nothing.
     */
    private static <T> OSResponse<T> parse(Class<T> clazz, String obj) {
        FastJsonRequest<T> request = new FastJsonRequest<>(Request.Method.POST, "http://127.0.0.1/x", clazz, null, r -> { }, e -> { });
        String body = "{\"code\":0,\"message\":\"\",\"obj\":" + obj + "}";
        return request.parseNetworkResponse(new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "application/json;charset=UTF-8"), false)).result;
    }

    @Test
    public void moneyAndDatesShowAsTheScreensExpect() {
        // formatMoney drops trailing zeros and keeps at most two decimals. 0.125 is exact in
        // binary and still rounds to 0.13, so a tie goes up, not to even; 2700.00 shows as 2700.
        assertEquals("120", MoneyFormatter.formatMoney(120L));
        assertEquals("99.5", MoneyFormatter.formatMoney(99.5));
        assertEquals("0.13", MoneyFormatter.formatMoney(0.125));
        assertEquals("2700", MoneyFormatter.formatMoney(new BigDecimal("2700.00")));
        // formatDecimalMoney always shows two decimals, so 12.3 becomes 12.30 and 0 becomes 0.00.
        assertEquals("12.30", MoneyFormatter.formatDecimalMoney(12.3));
        assertEquals("0.00", MoneyFormatter.formatDecimalMoney(0));
        Calendar c = Calendar.getInstance();
        // Calendar.set leaves the current milliseconds in place, which does not matter here
        // because every format stops at minutes.
        c.set(2016, Calendar.JUNE, 1, 9, 5, 0);
        assertEquals("2016-06-01", BDDateFormat.formatDate(c.getTimeInMillis()));
        assertEquals("2016-06-01 09:05", BDDateFormat.formatTime(c.getTimeInMillis()));
        assertEquals("06-01 09:05", BDDateFormat.formatTimeWithoutYearField(c.getTimeInMillis()));
    }

    @Test
    public void enumCodesOnTheWireBecomeTheAppsEnums() {
        // Wire type 3 becomes AuctionType.Guess, both on a banner and on an order's nested
        // auction; an auctionId of -1 is kept as it is.
        Banner banner = parse(Banner.class, "{\"type\":2,\"picture\":\"/b.jpg\",\"auctionId\":-1,\"auctionType\":3}").getObj();
        assertEquals(AuctionType.Guess, banner.getAuctionType());
        assertEquals(-1, banner.getAuctionId());

        // An obj that is an array lands in getList, so the order is its first element.
        Order order = parse(Order.class, "[{\"id\":7,\"status\":2,\"depositType\":1,\"price\":2800.5,\"deposit\":100,"
                + "\"deliveryZipCode\":\"518000\",\"auction\":{\"type\":3,\"pid\":23}}]").getList().get(0);
        // Status 2 maps to AlreadyPayment and depositType 1 maps to FreeDepositCoupon.
        assertEquals(OrderStatus.AlreadyPayment, order.getStatus());
        assertEquals(OrderDepositType.FreeDepositCoupon, order.getDepositType());
        // BigDecimal.equals also compares scale, so the price must come through as exactly 2800.5
        // with one decimal place.
        assertEquals(new BigDecimal("2800.5"), order.getPrice());
        assertEquals("518000", order.getDeliveryZipCode());
        assertEquals(AuctionType.Guess, order.getAuction().getType());

        // A coupon's type stays a plain int, 3, unlike the enum-typed fields above.
        UserCoupon coupon = parse(UserCoupon.class, "{\"id\":5,\"amount\":20,\"type\":3,\"startDate\":1,\"endDate\":2,\"used\":true}").getObj();
        assertEquals(true, coupon.isUsed());
        assertEquals(3, coupon.getType());
    }

    @Test
    public void barrierRunsItsActionOnceAfterTheLastCondition() {
        AtomicInteger runs = new AtomicInteger();
        // The action runs once, when the last named condition is first satisfied; repeating a
        // satisfied condition neither counts twice nor runs the action again. Example: balance
        // twice leaves 0 runs, coupon then makes 1, and coupon again keeps 1.
        Barrier barrier = new Barrier(runs::incrementAndGet, "balance", "coupon");
        barrier.onConditionSatisfied("balance");
        barrier.onConditionSatisfied("balance");
        assertEquals(0, runs.get());
        barrier.onConditionSatisfied("coupon");
        barrier.onConditionSatisfied("coupon");
        assertEquals(1, runs.get());
    }
}
