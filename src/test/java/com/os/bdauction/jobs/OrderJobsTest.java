/*
 * Drives the app's delivery-address and order screens end to end against the test server, logged
 * in as ME. Private helpers reach the address list or the order list through the mine tab and fill
 * the address form. Each test chains screens by clicking a view and taking the started activity
 * with next, then polls with waitFor until asynchronous loads show up in row or screen text. A
 * saved address is looked for in a list only after the editor has finished and its result has been
 * handed back with returnResult. Balances and order addresses are checked directly in
 * server.store.
 */
package com.os.bdauction.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.os.bdauction.R;
import com.os.bdauction.activity.TabActivity;

import org.junit.Test;

public class OrderJobsTest extends AppTestBase {

    /**
     * Account used by every test here; its available balance is expected to stay 5000 after a
     * cancelled third-party payment and to fall to 2300 after a balance payment.
     */
    private static final String ME = "13800000000";

    /**
     * Builds the view at the adapter's last position; in the address lists that row is the
     * add-address entry, which is why an account with no saved address shows a count of 1.
     */
    private static View lastRow(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Fills the address form; the region comes from the picker's current choice. */
    private void fillAddress(Activity edit, String name, String phone, String street, String zip) {
        type(edit, R.id.at_edit_delivery_consignee_name, name);
        type(edit, R.id.at_edit_delivery_phone_number, phone);
        click(edit, R.id.at_edit_delivery_area);
        clickInDialog(R.id.dialog_address_confirm);
        type(edit, R.id.at_edit_delivery_detail_address, street);
        type(edit, R.id.at_edit_delivery_postcode, zip);
    }

    /**
     * The clicks must run in this order, because each next call takes the activity launched by the
     * click just before it: the mine tab, then the profile screen, then its delivery-address
     * entry.
     */
    private Activity openAddresses(TabActivity tab) {
        click(tab, R.id.view_tab_mine);
        click(tab, R.id.fg_mine_edit);
        Activity profile = next(tab);
        click(profile, R.id.personal_modify_delivery_address);
        return next(profile);
    }

    /** 我的订单 from the mine tab, once its orders have loaded. */
    private Activity openOrders(TabActivity tab) {
        click(tab, R.id.fg_mine_my_order);
        Activity orders = next(tab);
        // The list sits inside the refresh container, so it is found by the platform list id
        // within that view.
        ListView list = (ListView) orders.findViewById(R.id.at_my_order_refresh).findViewById(android.R.id.list);
        // Waiting for a known item title ensures the adapter is filled before callers index rows 0
        // and 1.
        waitFor("orders", () -> rowTexts(list).contains("单反相机"));
        return orders;
    }

    @Test
    public void manageDeliveryAddresses() {
        Activity addresses = openAddresses(login(ME, "abc123"));
        ListView list = (ListView) addresses.findViewById(R.id.at_delivery_list);
        // A count of 1 means only the trailing add row is present, so no address is saved yet.
        waitFor("empty list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        lastRow(list).performClick();
        idle();
        Activity edit = next(addresses);
        // Only columns 0, 1 and 4 are read: name, phone and the expected toast. Validation reports
        // the first bad field, so an empty name gives the name message and a seven-digit phone
        // gives the invalid-number message.
        String[][] checks = {{"", "", "", "", "请填写收件人"}, {"张三", "", "", "", "请填写手机号码"}, {"张三", "1380000", "", "", "手机号码不正确"}};
        for (String[] check : checks) {
            type(edit, R.id.at_edit_delivery_consignee_name, check[0]);
            type(edit, R.id.at_edit_delivery_phone_number, check[1]);
            click(edit, R.id.at_edit_delivery_save_btn);
            assertEquals(check[4], toast());
        }
        // With a valid phone, the next missing field is the region, and only fillAddress sets it.
        type(edit, R.id.at_edit_delivery_phone_number, "13812345678");
        click(edit, R.id.at_edit_delivery_save_btn);
        assertEquals("请选择所属地区", toast());
        // Street and postcode are left empty so that the following saves report those two fields
        // one at a time.
        fillAddress(edit, "张三", "13812345678", "", "");
        click(edit, R.id.at_edit_delivery_save_btn);
        assertEquals("请填写详细地址", toast());
        type(edit, R.id.at_edit_delivery_detail_address, "长安街1号");
        click(edit, R.id.at_edit_delivery_save_btn);
        assertEquals("请填写邮政编码", toast());
        // A four-digit postcode is rejected as malformed; the six-digit one below passes.
        type(edit, R.id.at_edit_delivery_postcode, "1000");
        click(edit, R.id.at_edit_delivery_save_btn);
        assertEquals("邮政编码不正确", toast());
        type(edit, R.id.at_edit_delivery_postcode, "100000");
        click(edit, R.id.at_edit_delivery_save_btn);
        // The save is asynchronous, so the editor must finish before the success toast is read.
        waitFor("saved", edit::isFinishing);
        assertEquals("保存成功", toast());
        // The list is only checked for the new row after the editor's result has been handed back
        // to it.
        returnResult(addresses, edit);
        waitFor("listed", () -> rowTexts(list).contains("长安街1号"));

        lastRow(list).performClick();
        idle();
        Activity second = next(addresses);
        fillAddress(second, "李四", "13912345678", "人民路2号", "518000");
        click(second, R.id.at_edit_delivery_save_btn);
        waitFor("saved", second::isFinishing);
        returnResult(addresses, second);
        waitFor("two", () -> rowTexts(list).contains("人民路2号"));

        // Row 1 is the second saved address and row 0 the first, in the order they were added.
        View lisi = list.getAdapter().getView(1, null, list);
        ((CheckBox) lisi.findViewById(R.id.view_delivery_item_check_box)).setChecked(true);
        waitFor("default", () -> toasted("成功设置默认收货地址"));
        // Counts the ticked boxes over both address rows. Marking one row as default must clear
        // the other, so the sum must be exactly 1.
        int defaults = 0;
        for (int i = 0; i < 2; i++) {
            defaults += ((CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.view_delivery_item_check_box)).isChecked() ? 1 : 0;
        }
        assertEquals("exactly one default", 1, defaults);
        assertTrue(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.view_delivery_item_check_box)).isChecked());

        // The edit link on row 0 opens the editor with the saved values, and only the street is
        // retyped.
        View zhang = list.getAdapter().getView(0, null, list);
        zhang.findViewById(R.id.view_delivery_item_edit_tv).performClick();
        Activity modify = next(addresses);
        type(modify, R.id.at_edit_delivery_detail_address, "长安街9号");
        click(modify, R.id.at_edit_delivery_save_btn);
        waitFor("modified", modify::isFinishing);
        assertEquals("保存成功", toast());

        // Deleting asks for confirmation first; after the positive button, the first address must
        // be gone and the second must remain.
        list.getAdapter().getView(0, null, list).findViewById(R.id.view_delivery_item_delete_tv).performClick();
        assertTrue(dialogText().contains("您确定删除该收货地址吗？"));
        clickInDialog(R.id.dialog_configurable_positive_btn);
        waitFor("deleted", () -> !rowTexts(list).contains("长安街"));
        assertTrue(rowTexts(list).contains("人民路2号"));
    }

    @Test
    public void anOrderAndAddressesThatCannotLoadOfferAReload() {
        TabActivity tab = login(ME, "abc123");
        Activity orders = openOrders(tab);
        ListView list = (ListView) orders.findViewById(R.id.at_my_order_refresh).findViewById(android.R.id.list);
        // Stopping the server after the orders have loaded makes the later requests fail, so both
        // the order detail and the address list must show the reload prompt.
        server.stop();
        list.getAdapter().getView(1, null, list).performClick();
        Activity detail = next(orders);
        waitFor("order detail fails", () -> screen(detail).contains("加载失败，重新加载"));
        Activity addresses = openAddresses(tab);
        waitFor("addresses fail", () -> screen(addresses).contains("加载失败，重新加载"));
    }

    @Test
    public void ordersShowTheirDetailTakeAnAddressAndArePaid() {
        TabActivity tab = login(ME, "abc123");
        Activity orders = openOrders(tab);
        ListView list = (ListView) orders.findViewById(R.id.at_my_order_refresh).findViewById(android.R.id.list);

        // Row 1 is the order whose detail shows a deposit of 100 and a final payment of 2700.
        list.getAdapter().getView(1, null, list).performClick();
        Activity detail = next(orders);
        waitFor("order detail", () -> screen(detail).contains("订单号"));
        assertTrue(screen(detail), screen(detail).contains("保证金：100元") && screen(detail).contains("尾款：2700元"));
        // Paying while the order has no address is refused with a toast instead of opening a pay
        // screen.
        click(detail, R.id.detail_pay);
        assertEquals("没有收货地址", toast());

        // The empty-address placeholder opens the picker, which starts with only the add row. An
        // address added there reaches the picker list once the editor's result is returned.
        click(detail, R.id.view_address_empty);
        Activity pick = next(detail);
        ListView pickList = (ListView) pick.findViewById(R.id.at_pick_address_list);
        waitFor("pick list", () -> pickList.getAdapter() != null && pickList.getAdapter().getCount() == 1);
        lastRow(pickList).performClick();
        Activity edit = next(pick);
        fillAddress(edit, "王五", "13700001111", "滨海大道3号", "518000");
        click(edit, R.id.at_edit_delivery_save_btn);
        waitFor("saved", edit::isFinishing);
        returnResult(pick, edit);
        waitFor("new address listed", () -> rowTexts(pickList).contains("滨海大道3号"));
        // Picking row 0 finishes the picker, and returning its result puts the chosen address on
        // the detail screen.
        pickList.getAdapter().getView(0, null, pickList).performClick();
        waitFor("picked", pick::isFinishing);
        returnResult(detail, pick);
        waitFor("address shown", () -> screen(detail).contains("滨海大道3号"));
        String address = text(detail.getWindow().getDecorView(), R.id.view_address_address);
        // The shown address must start with its label, end with the street after a space, and
        // contain no literal null from a missing part.
        assertTrue(address, address.startsWith("收件地址：") && address.endsWith(" 滨海大道3号") && !address.contains("null"));

        click(detail, R.id.detail_pay);
        Activity pay = next(detail);
        // Paying before choosing a channel is refused. The balance channel becomes enabled only
        // after its data loads, hence the wait.
        click(pay, R.id.order_pay_btn);
        assertEquals("请选择支付渠道", toast());
        waitFor("balance", () -> pay.findViewById(R.id.channel_balance_ck).isEnabled());
        click(pay, R.id.channel_balance_container);
        click(pay, R.id.order_pay_btn);
        // A wrong password only produces an error toast, so the pay button is pressed again for
        // the correct one.
        typePayPassword("000000");
        waitFor("wrong password", () -> toasted("支付密码错误"));
        click(pay, R.id.order_pay_btn);
        typePayPassword("123456");
        waitFor("paid", () -> toasted("成功支付订单"));
        // A balance of 5000 less the final payment of 2700 leaves 2300.
        assertEquals(2300, server.store.available(ME), 0.001);
    }

    @Test
    public void anOrderWithoutAddressTakesTheDefaultAndAThirdPartyPaymentStaysUnpaid() {
        TabActivity tab = login(ME, "abc123");
        Activity addresses = openAddresses(tab);
        ListView list = (ListView) addresses.findViewById(R.id.at_delivery_list);
        waitFor("empty list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        lastRow(list).performClick();
        Activity edit = next(addresses);
        fillAddress(edit, "赵六", "13700002222", "和平路4号", "100000");
        click(edit, R.id.at_edit_delivery_save_btn);
        // This editor's result is not returned to the address list; the test only needs the
        // address saved on the server as the account's default.
        waitFor("saved", edit::isFinishing);

        click(tab, R.id.fg_mine_my_order);
        Activity orders = next(tab);
        ListView orderList = (ListView) orders.findViewById(R.id.at_my_order_refresh).findViewById(android.R.id.list);
        // More than one row means the orders have loaded. Row 0 is the order that has no address
        // yet.
        waitFor("orders", () -> orderList.getAdapter().getCount() > 1);
        orderList.getAdapter().getView(0, null, orderList).performClick();
        Activity detail = next(orders);
        waitFor("order detail", () -> screen(detail).contains("订单号"));
        click(detail, R.id.detail_pay);
        // By the time the pay screen is reached, the server must have stored the default address
        // on order 0.
        Activity pay = nextWhenAsked(detail);
        assertTrue(server.store.orderAddress(ME, 0).contains("和平路4号"));
        click(pay, R.id.channel_ZHI_FU_BAO_container);
        click(pay, R.id.order_pay_btn);
        // Choosing the third-party channel ends in the cancelled-payment toast; the pay screen
        // stays open and the balance remains 5000.
        waitFor("unpaid", () -> toasted("你已取消了本次支付"));
        assertFalse(pay.isFinishing());
        assertEquals(5000, server.store.available(ME), 0.001);
    }
}
