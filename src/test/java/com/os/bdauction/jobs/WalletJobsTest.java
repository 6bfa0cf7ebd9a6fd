/*
 * Drives the wallet screens through the app's own activities, from the mine tab into balances,
 * recharge, bank-card binding, withdrawal and the record lists, against the backend held in
 * server. Each test logs in, moves from screen to screen with click and next, and polls with
 * waitFor on what a screen shows before it asserts. Outcomes are checked in views, in toasts and,
 * for money, in server.store. The money assertions rest on the account ME starting with 5000
 * available and nothing frozen, as walletShowsTheBackendsBalances asserts.
 */
package com.os.bdauction.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.os.bdauction.R;
import com.os.bdauction.activity.TabActivity;

import org.junit.Test;

public class WalletJobsTest extends AppTestBase {

    /**
     * Login of the account used by most tests; its balance is also read back from server.store
     * under this same key.
     */
    private static final String ME = "13800000000";

    /**
     * Returns only after the balance text ends with 元, the unit every loaded amount carries, so
     * callers can assert on amounts the screen has filled in.
     */
    private Activity openWallet(TabActivity tab) {
        click(tab, R.id.view_tab_mine);
        click(tab, R.id.fg_mine_my_wallet);
        Activity wallet = next(tab);
        waitFor("account", () -> text(wallet.getWindow().getDecorView(), R.id.wallet_balance).endsWith("元"));
        return wallet;
    }

    @Test
    public void walletShowsTheBackendsBalances() {
        Activity wallet = openWallet(login(ME, "abc123"));
        View root = wallet.getWindow().getDecorView();
        // Account and balance show 5000 with no decimals, while the reward total keeps two
        // decimals as 0.00元, so these fields are formatted differently.
        assertEquals("5000元", text(root, R.id.wallet_account));
        assertEquals("5000元", text(root, R.id.wallet_balance));
        assertEquals("0元", text(root, R.id.wallet_frozen));
        assertEquals("0.00元", text(root, R.id.wallet_all_reward));
    }

    @Test
    public void aWalletAndItsRecordsThatCannotLoadOfferAReload() {
        TabActivity tab = login(ME, "abc123");
        // The backend is stopped after login, so the wallet load fails, and so does the cash-flow
        // load behind it. Each screen must then show the load-failed, reload text instead of data.
        server.stop();
        click(tab, R.id.fg_mine_my_wallet);
        Activity wallet = next(tab);
        waitFor("wallet fails", () -> screen(wallet).contains("加载失败，重新加载"));
        click(wallet, R.id.cash_line_detail);
        Activity flow = next(wallet);
        waitFor("records fail", () -> screen(flow).contains("加载失败，重新加载"));
    }

    @Test
    public void rechargeIsNotPaidByThePaymentStandIn() {
        Activity wallet = openWallet(login(ME, "abc123"));
        click(wallet, R.id.wallet_btn_recharge);
        Activity recharge = next(wallet);
        // Submits first with no amount, then with an amount but no channel, then with a
        // non-numeric amount, and checks one validation toast at each step in that order.
        click(recharge, R.id.recharge_btn);
        assertEquals("请输入您要充值的金额", toast());
        type(recharge, R.id.recharge_amount_edt, "100");
        click(recharge, R.id.recharge_btn);
        assertEquals("请选择充值渠道", toast());
        // The ZHI_FU_BAO channel is chosen here and stays chosen, so the next refusal can only
        // come from the amount 1x.
        click(recharge, R.id.channel_ZHI_FU_BAO_container);
        type(recharge, R.id.recharge_amount_edt, "1x");
        click(recharge, R.id.recharge_btn);
        assertEquals("请输入合理的数值", toast());
        type(recharge, R.id.recharge_amount_edt, "100");
        click(recharge, R.id.recharge_btn);
        // With a valid amount and channel the payment ends in the cancelled-payment toast. The
        // assertion after it shows the available balance is still 5000, so nothing was credited.
        waitFor("payment answer", () -> toasted("你已取消了本次支付"));
        assertEquals(5000, server.store.available(ME), 0.001);
    }

    @Test
    public void bindABankCardThenWithdraw() {
        Activity wallet = openWallet(login(ME, "abc123"));
        click(wallet, R.id.wallet_btn_withdrawal);
        Activity withdraw = next(wallet);
        // The fee rule shown here (3.0%, at least 2元, no withdrawal under 2元) is what the amounts
        // typed later are checked against.
        waitFor("withdraw info", () -> screen(withdraw).contains("提现手续费为提现金额的3.0%，最低2元；提现金额不得小于2元。"));

        type(withdraw, R.id.at_withdraw_amount_input, "100");
        click(withdraw, R.id.at_withdraw_btn_withdraw);
        // A valid amount of 100 is still refused while no bank card is set.
        assertEquals("请设置银行卡", toast());

        click(withdraw, R.id.at_withdraw_choose_card_container);
        Activity card = next(withdraw);
        // The owner's name comes prefilled in masked form, so the test never types one.
        assertEquals("王**", text(card.getWindow().getDecorView(), R.id.at_bank_card_input_owner_name));
        // Commit is pressed before each required field is filled, so each field's missing-value
        // toast is checked in the order card number, bank, area, branch.
        click(card, R.id.at_bank_card_btn_commit);
        assertEquals("请填写银行卡号", toast());
        type(card, R.id.at_bank_card_input_card_no, "6222020200112233445");
        click(card, R.id.at_bank_card_btn_commit);
        assertEquals("请选择开户银行", toast());

        click(card, R.id.at_bank_card_input_bank_container);
        Activity banks = next(card);
        ListView bankList = (ListView) banks.findViewById(R.id.bank_list);
        waitFor("banks", () -> bankList.getAdapter().getCount() > 0);
        View sidebar = banks.findViewById(R.id.bank_sidebar);
        Object[] sections = ((android.widget.SectionIndexer) bankList.getAdapter()).getSections();
        // Index of section Z among the adapter's sections. The touch below lands at the middle of
        // the z-th of sections.length equal bands of the sidebar's height; with 26 sections, z =
        // 25 and a 520 px sidebar, y = 25.5 * 520 / 26 = 510.
        int z = java.util.Arrays.asList(sections).indexOf("Z");
        long t = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, (z + 0.5f) * sidebar.getHeight() / sections.length, 0));
        idle();
        // When no item is selected, the position is below zero and the first visible row is read
        // instead.
        String first = (String) bankList.getAdapter().getItem(bankList.getSelectedItemPosition() < 0 ? bankList.getFirstVisiblePosition() : bankList.getSelectedItemPosition());
        // The jump worked if that row's bank name starts with a character whose pinyin begins with
        // Z.
        assertTrue(first, com.github.promeg.pinyinhelper.Pinyin.toPinyin(first.charAt(0)).startsWith("Z"));
        // Searching 建设 and pressing Enter must leave exactly one bank. That bank is clicked and
        // handed back to the card screen by returnResult.
        type(banks, R.id.bank_search, "建设");
        banks.findViewById(R.id.bank_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals(1, bankList.getAdapter().getCount());
        bankList.performItemClick(bankList.getAdapter().getView(0, null, bankList), 0, 0);
        returnResult(card, banks);
        assertEquals("建设银行", text(card.getWindow().getDecorView(), R.id.at_bank_card_choose_bank));

        click(card, R.id.at_bank_card_btn_commit);
        assertEquals("请选择开户地区", toast());
        click(card, R.id.at_bank_card_input_area_container);
        ((NumberPicker) dialog().findViewById(R.id.dialog_address_province_picker)).setValue(1);
        clickInDialog(R.id.dialog_address_confirm);
        assertTrue(text(card.getWindow().getDecorView(), R.id.at_bank_card_choose_area).startsWith("上海市"));
        click(card, R.id.at_bank_card_btn_commit);
        assertEquals("请选择开户支行", toast());
        type(card, R.id.at_bank_card_choose_branch, "徐汇支行");
        click(card, R.id.at_bank_card_btn_commit);
        // Binding counts as done once the card screen is finishing. Only then is the success toast
        // read and the result passed back to the withdrawal screen.
        waitFor("bound", card::isFinishing);
        assertEquals("绑定成功", toast());
        returnResult(withdraw, card);
        assertTrue(screen(withdraw), screen(withdraw).contains("建设银行"));

        type(withdraw, R.id.at_withdraw_amount_input, "100");
        // For 100 the fee text only has to contain 3, matching 3% of 100 = 3.00.
        assertTrue(text(withdraw.getWindow().getDecorView(), R.id.at_withdraw_amount_fee), text(withdraw.getWindow().getDecorView(), R.id.at_withdraw_amount_fee).contains("3"));
        type(withdraw, R.id.at_withdraw_amount_input, "");
        click(withdraw, R.id.at_withdraw_btn_withdraw);
        assertEquals("请输入您要提现的金额", toast());
        type(withdraw, R.id.at_withdraw_amount_input, "1");
        // For 1元, 3% would be 0.03, below the 2元 minimum, so the fee shown is 2.00. The request is
        // still refused because 1 is under the 2元 floor.
        assertEquals("提现手续费（费率3.00%）：2.00元", text(withdraw.getWindow().getDecorView(), R.id.at_withdraw_amount_fee));
        click(withdraw, R.id.at_withdraw_btn_withdraw);
        assertEquals("提现金额小于2元，无法申请提现。", toast());
        // 6000 is more than the 5000 available, so the balance check refuses it.
        type(withdraw, R.id.at_withdraw_amount_input, "6000");
        click(withdraw, R.id.at_withdraw_btn_withdraw);
        assertEquals("您的余额不足", toast());
        type(withdraw, R.id.at_withdraw_amount_input, "100");
        click(withdraw, R.id.at_withdraw_btn_withdraw);
        // A wrong pay password (000000) fails first, and the second attempt with 123456 succeeds.
        // Available then drops from 5000 to 4900, the 100 requested.
        typePayPassword("000000");
        waitFor("wrong password", () -> toasted("支付密码错误"));
        click(withdraw, R.id.at_withdraw_btn_withdraw);
        typePayPassword("123456");
        waitFor("applied", () -> toasted("申请成功"));
        assertEquals(4900, server.store.available(ME), 0.001);

        click(wallet, R.id.withdraw_record);
        Activity records = next(wallet);
        ListView list = (ListView) records.findViewById(R.id.comm_refreshListView).findViewById(android.R.id.list);
        // The withdrawal record list must show the new entry with its bank, the amount 100 and the
        // in-process status.
        waitFor("withdrawal listed", () -> rowTexts(list).contains("建设银行"));
        assertTrue(rowTexts(list), rowTexts(list).contains("100") && rowTexts(list).contains("处理中"));
    }

    @Test
    public void withdrawNeedsARealNameAndAPayPassword() {
        // This second account is not real-name verified, so opening withdrawal shows a dialog
        // instead of the form. The dialog's positive button must start the real-name
        // authentication activity.
        Activity wallet = openWallet(login("13900000000", "abc123"));
        click(wallet, R.id.wallet_btn_withdrawal);
        Activity withdraw = next(wallet);
        waitFor("not verified", () -> dialog() != null && dialogText().contains("您尚未实名认证，无法提现"));
        clickInDialog(R.id.dialog_configurable_positive_btn);
        assertEquals("com.os.bdauction.activity.RealNameAuthenticationActivity",
                org.robolectric.Shadows.shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordsListWhatTheBackendRecorded() {
        TabActivity tab = login(ME, "abc123");
        // Places a bid of 100 through server.act with the socket action retbid and the account's
        // own token, before the wallet opens. The wallet therefore loads with the 10元 frozen by
        // that bid.
        java.util.Map<String, String> bid = new java.util.HashMap<>();
        bid.put("pid", "11");
        bid.put("money", "100");
        bid.put("payType", "yue");
        bid.put("info", "123456");
        bid.put("token", server.store.token(ME));
        server.act("retbid", bid);
        Activity wallet = openWallet(tab);
        assertEquals("10元", text(wallet.getWindow().getDecorView(), R.id.wallet_frozen));

        click(wallet, R.id.cash_line_detail);
        Activity flow = next(wallet);
        ListView flows = (ListView) flow.findViewById(R.id.comm_refreshListView).findViewById(android.R.id.list);
        // At least two cash-flow rows are awaited, and one of them must be a reward (奖励) row.
        waitFor("cash flow", () -> flows.getAdapter().getCount() >= 2);
        assertTrue(rowTexts(flows), rowTexts(flows).contains("奖励"));
        flows.getAdapter().getView(0, null, flows).performClick();
        Activity detail = next(flow);
        // The first row's detail may be either the bid on the iPhone item or a reward, so either
        // text passes.
        assertTrue(screen(detail), screen(detail).contains("iPhone 手机 64G") || screen(detail).contains("奖励"));

        click(wallet, R.id.reward_detail);
        Activity rewards = next(wallet);
        ListView rewardList = (ListView) rewards.findViewById(R.id.comm_refreshListView).findViewById(android.R.id.list);
        // Exactly one reward record is expected. The deposit list must then show the 10元 freeze
        // from the bid placed above.
        waitFor("rewards", () -> rewardList.getAdapter().getCount() == 1);

        click(wallet, R.id.margin_detail);
        Activity deposits = next(wallet);
        ListView depositList = (ListView) deposits.findViewById(R.id.comm_refreshListView).findViewById(android.R.id.list);
        waitFor("deposits", () -> rowTexts(depositList).contains("冻结：10元"));
    }
}
