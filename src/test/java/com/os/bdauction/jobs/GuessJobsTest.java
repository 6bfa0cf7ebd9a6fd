package com.os.bdauction.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.os.bdauction.R;
import com.os.bdauction.activity.TabActivity;

import org.junit.Test;

public class GuessJobsTest extends AppTestBase {

    /**
     * The paying account; the asserts below expect its balance to stay 5000 when nothing is paid,
     * to fall to 4900 after a balance payment, and 123456 to be its pay password.
     */
    private static final String ME = "13800000000";
    /**
     * The toast the detail shows once returnResult has handed it the pay screen's result.
     */
    private static final String PAID = "支付成功，请到“我的-我的订单”查看详情";

    private Activity openGuess(TabActivity tab) {
        return openAuction(tab, "平板电脑 10寸", "华为");
    }

    /** Taps the guess bar's button that reads the given text. */
    private static void tapGuessButton(Activity detail, String label) {
        // The left and right buttons change label with the guess state, so the button is found by
        // its visible text, and a hidden button with that text is skipped.
        for (int id : new int[]{R.id.view_guess_btn_left_btn, R.id.view_guess_btn_right_btn}) {
            Button button = (Button) detail.findViewById(id);
            if (button.isShown() && label.equals(button.getText().toString())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label + " in\n" + screen(detail));
    }

    private void guess(Activity detail, String button, String digits, int number) {
        tapGuessButton(detail, button);
        click(detail, R.id.keyboard_cancel);
        // Cancel on the keyboard must hide the mask layer as well; the button is tapped again to
        // reopen the keyboard.
        assertEquals("Cancel takes the mask away too", View.GONE, detail.findViewById(R.id.at_guess_detail_mask_layer).getVisibility());
        tapGuessButton(detail, button);
        for (char c : digits.toCharArray()) {
            // Each digit's key id is keyboard_n followed by that digit, looked up by reflection
            // through getId.
            click(detail, getId("keyboard_n" + c));
        }
        click(detail, R.id.keyboard_confirm);
        // Whitespace is stripped so that line breaks and spacing do not matter; number is the
        // guess's count out of five and digits is the price.
        assertTrue(dialogText(), dialogText().replaceAll("\\s", "").contains("第" + number + "次猜价，共5次猜价机会。您猜的价格为" + digits + "元,是否确认猜价?"));
        clickInDialog(R.id.dialog_configurable_positive_btn);
        waitFor("guessed", () -> toasted("您已成功猜价"));
        // Cleared so that toasted in the next round cannot match this round's success toast.
        org.robolectric.shadows.ShadowToast.reset();
    }

    @Test
    public void guessThePriceFiveTimes() {
        TabActivity tab = startApp();
        Activity anonymous = openGuess(tab);
        // Without a login the tap starts LoginActivity; the intent is only read here, not
        // launched.
        tapGuessButton(anonymous, "立即竞猜");
        assertEquals("com.os.bdauction.activity.LoginActivity", shadowOf(anonymous).getNextStartedActivity().getComponent().getClassName());

        login(tab, ME, "abc123");
        Activity detail = openGuess(tab);
        tapGuessButton(detail, "立即竞猜");
        // Confirming with no digits must be refused with 请输入价格 before any dialog opens.
        click(detail, R.id.keyboard_confirm);
        assertEquals("请输入价格", toast());

        guess(detail, "立即竞猜", "1000", 1);
        // 1000 is reported as too low, and the store must then list auction 21 among ME's
        // concerns.
        assertTrue(screen(detail), screen(detail).contains("价格偏低，再高一些"));
        waitFor("reminder", () -> server.store.concerns(ME).contains(21L));
        guess(detail, "立即竞猜", "5000", 2);
        guess(detail, "立即竞猜", "1900", 3);
        guess(detail, "立即竞猜", "2300", 4);
        // By the fifth guess the bar's button reads 继续竞猜 instead of 立即竞猜.
        guess(detail, "继续竞猜", "2050", 5);
        // After the fifth guess, 2050, the screen must show 猜中了 and either the five-guess notice
        // or the down-payment offer.
        assertTrue(screen(detail), screen(detail).contains("猜满5次") || screen(detail).contains("付定金"));
        assertTrue(screen(detail), screen(detail).contains("猜中了"));
    }

    /** 付定金 on the detail screen, then the pay screen once its balance and coupons have loaded. */
    private Activity openPayment(Activity detail) {
        tapGuessButton(detail, "付定金");
        Activity pay = next(detail);
        // The pay screen hides its loading view once its balance and coupons have loaded.
        waitFor("pay screen", () -> pay.findViewById(R.id.pay_deposit_loading_view).getVisibility() == View.GONE);
        return pay;
    }

    private Activity guessRightAndOpenPayment(TabActivity tab) {
        Activity detail = openGuess(tab);
        // A single guess of 2000 is enough for the 付定金 button to appear.
        guess(detail, "立即竞猜", "2000", 1);
        return openPayment(detail);
    }

    @Test
    public void payTheDownPaymentWithTheBalance() {
        TabActivity tab = login(ME, "abc123");
        Activity detail = openGuess(tab);
        guess(detail, "立即竞猜", "2000", 1);
        Activity pay = openPayment(detail);
        click(pay, R.id.channel_balance_container);
        click(pay, R.id.pay_deposit_confirm_btn);
        // 111111 is a wrong pay password; PayDialog submits at the sixth digit, so setText alone
        // sends it.
        typePayPassword("111111");
        waitFor("password error", () -> dialogText().contains("您输入的密码错误，请重新输入"));
        // The error dialog is dismissed and the pay button pressed again to get a new password
        // dialog.
        dialog().dismiss();
        click(pay, R.id.pay_deposit_confirm_btn);
        typePayPassword("123456");
        waitFor("paid", pay::isFinishing);
        // returnResult delivers the pay screen's result to the detail, which then shows PAID.
        returnResult(detail, pay);
        assertEquals(PAID, toast());
        // The balance payment takes 100, from 5000 down to 4900.
        assertEquals(4900, server.store.available(ME), 0.001);

        click(tab, R.id.view_tab_mine);
        click(tab, R.id.fg_mine_my_order);
        Activity orders = next(tab);
        ListView list = (ListView) orders.findViewById(R.id.at_my_order_refresh).findViewById(android.R.id.list);
        waitFor("order", () -> rowTexts(list).contains("平板电脑 10寸"));

        // Paying a second time for the same guess must fail with 支付保证金失败.
        Activity again = openPayment(detail);
        click(again, R.id.channel_balance_container);
        click(again, R.id.pay_deposit_confirm_btn);
        typePayPassword("123456");
        waitFor("failed", () -> toasted("支付保证金失败"));
    }

    @Test
    public void payTheDownPaymentNeedsAPayPassword() {
        // This second account has no pay password, so the balance channel shows that notice
        // instead of a password dialog.
        Activity pay = guessRightAndOpenPayment(login("13900000000", "abc123"));
        click(pay, R.id.channel_balance_container);
        click(pay, R.id.pay_deposit_confirm_btn);
        assertTrue(dialogText().contains("您尚未设置支付密码"));
    }

    @Test
    public void payTheDownPaymentWithACoupon() {
        Activity pay = guessRightAndOpenPayment(login(ME, "abc123"));
        Activity coupons = payWithTheCoupon(pay);
        waitFor("paid", coupons::isFinishing);
        // A coupon payment leaves the balance at 5000 and must store an address on the first
        // order.
        assertEquals(5000, server.store.available(ME), 0.001);
        assertTrue(server.store.orderAddress(ME, 0) != null);
    }

    @Test
    public void aThirdPartyDownPaymentIsNotPaid() {
        Activity pay = guessRightAndOpenPayment(login(ME, "abc123"));
        click(pay, R.id.channel_UnionPay_container);
        click(pay, R.id.pay_deposit_confirm_btn);
        // A one-element array lets the lambda hand the UnionPay intent out; each
        // getNextStartedActivityForResult call takes one started intent off the list.
        android.content.Intent[] unionPay = new android.content.Intent[1];
        waitFor("UnionPay's pay screen", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent().getClassName().equals(com.unionpay.uppay.PayActivity.class.getName())) {
                unionPay[0] = started.intent;
            }
            return unionPay[0] != null;
        });
        // UnionPay's activity is launched and its result, never set, is returned, so the pay
        // screen must report a cancel with 你已取消了本次支付.
        Activity union = launch(unionPay[0]);
        returnResult(pay, union);
        waitFor("unpaid", () -> toasted("你已取消了本次支付"));
        assertEquals(5000, server.store.available(ME), 0.001);
    }

    @Test
    public void everyonesGuessesAndMyGuessAuctions() {
        java.util.Map<String, String> p = new java.util.HashMap<>();
        p.put("pid", "21");
        p.put("money", "2000");
        p.put("token", server.store.token("13600000000"));
        // Another account guesses first, so the record list holds someone else's row besides ME's.
        server.act("guessprice", p);
        TabActivity tab = login(ME, "abc123");
        Activity detail = openGuess(tab);
        guess(detail, "立即竞猜", "1500", 1);
        click(detail, R.id.at_guess_detail_guess_record);
        Activity records = next(detail);
        ListView list = (ListView) records.findViewById(R.id.at_rebate_record_refresh).findViewById(android.R.id.list);
        waitFor("records", () -> rowTexts(list).contains("拍友小张"));
        // ME's own guess shows as 我 with 第1次猜价.
        assertTrue(rowTexts(list), rowTexts(list).contains("我") && rowTexts(list).contains("第1次猜价"));

        click(tab, R.id.view_tab_mine);
        click(tab, R.id.fg_mine_my_guess);
        Activity mine = next(tab);
        // The auction has not ended, so it must show among ME's guess auctions.
        waitFor("running", () -> screen(mine).contains("平板电脑 10寸"));
    }
}
