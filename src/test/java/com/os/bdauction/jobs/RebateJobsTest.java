/*
 * Exercises bidding on rebate auctions through the detail screen's numeric keyboard and the
 * deposit pay screen, along with the bid record and the my-rebate list, against the test server.
 * The bid helper enters 105 on the keyboard, confirms, and returns the pay screen once it has
 * loaded. The tests then choose a channel and check server.store for the bid count, the current
 * bidder and the balance. bidParams builds a raw balance bid so that any account can bid through
 * server.act without the UI, either before a screen opens or while one is showing.
 */
package com.os.bdauction.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.os.bdauction.R;
import com.os.bdauction.activity.TabActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class RebateJobsTest extends AppTestBase {

    /**
     * Account whose pay password on the test server is 123456, as the successful payments below
     * rely on.
     */
    private static final String ME = "13800000000";

    /** 出价 with the keyboard: the next minimum price, then the confirmation, then the pay screen. */
    private Activity bid(Activity detail, String expectedConfirm) {
        click(detail, R.id.at_rebate_detail_rebate_btn);
        View keyboard = detail.findViewById(R.id.at_rebate_detail_keyboard);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // The keyboard opens prefilled with the next minimum bid, which here starts with 100.
        assertTrue(text(keyboard, R.id.keyboard_number_tv), text(keyboard, R.id.keyboard_number_tv).startsWith("100"));
        // Backspace and 5 turn 100 into 105, and the deposit field then shows 15.
        click(detail, R.id.keyboard_backspace);
        click(detail, R.id.keyboard_n5);
        assertTrue(text(detail.getWindow().getDecorView(), R.id.view_rebate_detail_current_deposit).contains("15"));
        click(detail, R.id.keyboard_confirm);
        assertTrue(dialogText(), dialogText().contains(expectedConfirm));
        clickInDialog(R.id.dialog_configurable_positive_btn);
        Activity pay = next(detail);
        // The pay screen loads its channels asynchronously; waiting until the loading view is gone
        // keeps callers from clicking a channel too early.
        waitFor("pay screen", () -> pay.findViewById(R.id.pay_deposit_loading_view).getVisibility() == View.GONE);
        return pay;
    }

    /**
     * Bid on auction 11, paid from the balance with password 123456 and authenticated by the
     * bidder's store token; the price is sent as a whole-number string.
     */
    private Map<String, String> bidParams(String mobile, long price) {
        Map<String, String> bid = new HashMap<>();
        bid.put("pid", "11");
        bid.put("money", String.valueOf(price));
        bid.put("payType", "yue");
        bid.put("info", "123456");
        bid.put("token", server.store.token(mobile));
        return bid;
    }

    @Test
    public void bidWithTheBalance() {
        TabActivity tab = login(ME, "abc123");
        Activity detail = openAuction(tab, "iPhone 手机 64G", "品牌");
        Activity pay = bid(detail, "您的出价为105元\n需缴纳保证金15元");
        // The confirm button stays disabled until a channel is chosen.
        assertFalse(pay.findViewById(R.id.pay_deposit_confirm_btn).isEnabled());
        click(pay, R.id.channel_balance_container);
        assertTrue(pay.findViewById(R.id.pay_deposit_confirm_btn).isEnabled());

        click(pay, R.id.pay_deposit_confirm_btn);
        typePayPassword("000000");
        // A wrong password opens a dialog that also offers a forgotten-password option; the dialog
        // must be dismissed before retrying.
        waitFor("password error", () -> dialogText().contains("您输入的密码错误，请重新输入"));
        assertTrue(dialogText().contains("忘记密码"));
        dialog().dismiss();

        click(pay, R.id.pay_deposit_confirm_btn);
        typePayPassword("123456");
        waitFor("bid taken", () -> toasted("您已成功出价"));
        waitFor("new price", () -> screen(detail).contains("105"));
        // The profit field must no longer show 0.00 once the bid has gone through.
        waitFor("profit", () -> !text(detail.getWindow().getDecorView(), R.id.view_rebate_detail_myself_tital_profit).matches(".*\\b0\\.00.*"));
        assertEquals(1, server.store.auction(11).getIntValue("bidCnt"));
        // The auction's current user id is expected to equal characters 1 through 4 of ME's token.
        assertEquals(server.store.token(ME).substring(1, 5), String.valueOf(server.store.auction(11).getLongValue("curUid")));
        // The 15 deposit leaves 4985, which is below 5000 - 14 = 4986.
        assertTrue(server.store.available(ME) < 5000 - 14);
        // A bid also adds auction 11 to the bidder's followed auctions.
        waitFor("reminder", () -> server.store.concerns(ME).contains(11L));
    }

    @Test
    public void bidNeedsLoginAndAPayPassword() {
        TabActivity tab = startApp();
        Activity detail = openAuction(tab, "iPhone 手机 64G", "品牌");
        click(detail, R.id.at_rebate_detail_rebate_btn);
        // Without a login, the bid button starts the login screen instead of the keyboard.
        assertEquals("com.os.bdauction.activity.LoginActivity", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        login(tab, "13900000000", "abc123");
        Activity again = openAuction(tab, "iPhone 手机 64G", "品牌");
        // Only the price line of the confirmation is checked for this account. Its confirm then
        // reports that no pay password is set, and the positive button leads to the reset screen.
        Activity pay = bid(again, "您的出价为105元");
        click(pay, R.id.channel_balance_container);
        click(pay, R.id.pay_deposit_confirm_btn);
        assertTrue(dialogText().contains("您尚未设置支付密码"));
        clickInDialog(R.id.dialog_configurable_positive_btn);
        assertEquals("com.os.bdauction.activity.ResetPayPasswordActivity", shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bidWithACoupon() {
        TabActivity tab = login(ME, "abc123");
        Activity detail = openAuction(tab, "iPhone 手机 64G", "品牌");
        Activity pay = bid(detail, "您的出价为105元");
        payWithTheCoupon(pay);
        waitFor("bid taken", () -> toasted("您已成功出价"));
        assertEquals(1, server.store.auction(11).getIntValue("bidCnt"));
        // The coupon covers the deposit, so the balance must stay within 20 of 5000.
        assertEquals(5000, server.store.available(ME), 20);
    }

    @Test
    public void aCouponOnlyAuctionGoesStraightToTheCouponConfirmation() {
        TabActivity tab = login(ME, "abc123");
        Activity detail = openAuction(tab, "电饭煲 4L", "品牌");
        // For this coupon-only auction, the first press only shows the price banner; the second
        // press opens a confirmation for 20 directly.
        click(detail, R.id.at_rebate_detail_rebate_btn);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.at_rebate_detail_price_banner_tv).getVisibility());
        click(detail, R.id.at_rebate_detail_rebate_btn);
        assertTrue(dialogText(), dialogText().contains("您的出价为20元"));
        clickInDialog(R.id.dialog_configurable_positive_btn);
        Activity pay = next(detail);
        assertTrue(screen(pay), screen(pay).contains("优惠券"));
        // The coupon-only pay screen does not show the balance channel.
        assertFalse(pay.findViewById(R.id.channel_balance_container).isShown());
    }

    @Test
    public void aThirdPartyPaymentTakesNoBid() {
        TabActivity tab = login(ME, "abc123");
        Activity pay = bid(openAuction(tab, "iPhone 手机 64G", "品牌"), "您的出价为105元");
        click(pay, R.id.channel_ZHI_FU_BAO_container);
        click(pay, R.id.pay_deposit_confirm_btn);
        waitFor("unpaid", () -> toasted("你已取消了本次支付"));
        // A cancelled third-party payment leaves the bid count at 0.
        assertEquals(0, server.store.auction(11).getIntValue("bidCnt"));
    }

    @Test
    public void anotherBuyersBidShowsOnTheOpenDetailThoughAnotherAuctionChangesRightAfter() throws Exception {
        Activity detail = openAuction(startApp(), "iPhone 手机 64G", "品牌");
        // Another account bids 130 on auction 11 while its detail is open, and a guess on auction
        // 21 follows at once.
        server.act("retbid", bidParams("13600000000", 130));
        Map<String, String> guess = new HashMap<>();
        guess.put("pid", "21");
        guess.put("money", "1000");
        guess.put("token", server.store.token("13900000000"));
        server.act("guessprice", guess);
        // The pause lets the auction 21 change arrive before the open auction 11 screen is checked
        // for the 130.
        Thread.sleep(300);
        waitFor("the new price", () -> screen(detail).contains("130"));
    }

    @Test
    public void bidRecordAndMyRebateAuctions() {
        // Two raw bids are placed before login, ME at 100 and then another account at 110, so ME
        // is outbid.
        server.act("retbid", bidParams(ME, 100));
        server.act("retbid", bidParams("13600000000", 110));
        TabActivity tab = login(ME, "abc123");
        Activity detail = openAuction(tab, "iPhone 手机 64G", "品牌");
        click(detail, R.id.at_rebate_detail_reward_record_container);
        Activity record = next(detail);
        ListView rows = (ListView) record.findViewById(R.id.at_rebate_record_refresh).findViewById(android.R.id.list);
        waitFor("records", () -> rowTexts(rows).contains("拍友小张"));
        String text = rowTexts(rows);
        // ME's row is expected to show as 我, and both prices must appear.
        assertTrue(text, text.contains("我") && text.contains("110") && text.contains("100"));

        click(tab, R.id.view_tab_mine);
        click(tab, R.id.fg_mine_my_rebate);
        Activity mine = next(tab);
        ViewPager pager = (ViewPager) mine.findViewById(R.id.my_auction_viewPager);
        waitFor("running", () -> screen(mine).contains("iPhone 手机 64G"));
        // Because ME was outbid, the auction is marked 出局 on the running page, which is page 0.
        assertTrue(screen(mine), screen(mine).contains("出局"));
        assertEquals(0, pager.getCurrentItem());
    }
}
