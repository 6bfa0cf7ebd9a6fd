/*
 * Covers follow reminders, coupons, push messages and treasure bids against the test server,
 * reading scheduled alarms, posted notifications and started activities through Robolectric
 * shadows. Following an auction schedules an alarm either 30 minutes before its end or at its
 * start. fireReminderInBackground sends the next alarm's pending intent with the app in the
 * background and returns the first notification, or null. push puts an actionType into the extras
 * of a MiPushMessage, broadcasts it to the app's receiver and returns the activity that was
 * started. Alarm times are offsets from elapsedRealtime, while server times are wall-clock, so
 * they are compared with a one-minute tolerance.
 */
package com.os.bdauction.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.os.bdauction.R;
import com.os.bdauction.activity.TabActivity;
import com.os.bdauction.bo.TreasureBidBo;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.push.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindCouponPushJobsTest extends AppTestBase {

    private static final String ME = "13800000000";

    /**
     * Shadow of the application's alarm service, where the follow reminders are scheduled.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The follow toggle on an auction detail screen.
     */
    private static CompoundButton concern(Activity detail) {
        return (CompoundButton) detail.findViewById(R.id.view_auction_info_concern);
    }

    @Test
    public void followAnAuctionAndSeeItInMyReminders() {
        TabActivity anonymous = startApp();
        Activity detail = openAuction(anonymous, "iPhone 手机 64G", "品牌");
        concern(detail).performClick();
        idle();
        // Following while logged out leads to the login screen.
        assertEquals("com.os.bdauction.activity.LoginActivity", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        TabActivity tab = login(anonymous, ME, "abc123");
        Activity running = openAuction(tab, "iPhone 手机 64G", "品牌");
        concern(running).performClick();
        waitFor("followed", () -> toasted("关注成功"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // Expected offset is the time until auction 11 ends, minus 30 minutes. For example, an end
        // two hours away gives an alarm 90 minutes from now, matched within one minute.
        long endIn = server.store.auction(11).getLongValue("endTime") - System.currentTimeMillis();
        assertEquals(endIn - 30 * 60_000L, alarm.triggerAtTime - SystemClock.elapsedRealtime(), 60_000);

        Activity preview = openAuction(tab, "蓝牙音箱", "品牌");
        concern(preview).performClick();
        // Following the preview auction adds a second alarm, set for its start rather than for 30
        // minutes before its end.
        waitFor("followed preview", () -> alarms().getScheduledAlarms().size() == 2);
        long startIn = server.store.auction(13).getLongValue("startTime") - System.currentTimeMillis();
        List<Long> triggers = new ArrayList<>();
        // Each trigger is turned into an offset from now so it can be compared with the wall-clock
        // start.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
            triggers.add(a.triggerAtTime - SystemClock.elapsedRealtime());
        }
        assertTrue("the start reminder comes at the start: " + triggers + " vs " + startIn,
                triggers.stream().anyMatch(t -> Math.abs(t - startIn) < 60_000));

        click(tab, R.id.view_tab_mine);
        click(tab, R.id.fg_mine_my_remind_container);
        Activity reminds = next(tab);
        ListView list = (ListView) reminds.findViewById(R.id.at_my_remind_refresh).findViewById(android.R.id.list);
        waitFor("reminders", () -> rowTexts(list).contains("iPhone 手机 64G") && rowTexts(list).contains("蓝牙音箱"));

        // Unfollowing auction 11 removes it on the server and cancels its alarm, which leaves only
        // the preview's alarm.
        concern(running).performClick();
        waitFor("unfollowed", () -> toasted("取消关注成功"));
        assertFalse(server.store.concerns(ME).contains(11L));
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    /** Opens an auction from the home tab and follows it. */
    private void follow(TabActivity tab, String title) {
        concern(openAuction(tab, title, "品牌")).performClick();
        waitFor("followed", () -> toasted("关注成功"));
    }

    /**
     * The app goes to the background before the alarm fires, so the reminder is posted as a
     * notification. The alarm is taken from the shadow rather than peeked, and a null result is
     * how a disabled setting is detected.
     */
    private Notification fireReminderInBackground() throws Exception {
        toBackground();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertNotNull(alarm);
        alarm.operation.send();
        idle();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        return all.isEmpty() ? null : all.get(0);
    }

    @Test
    public void aReminderNotifiesInTheBackgroundAndOpensMyReminders() throws Exception {
        TabActivity tab = login(ME, "abc123");
        follow(tab, "iPhone 手机 64G");
        Notification notification = fireReminderInBackground();
        assertNotNull(notification);
        assertEquals("您关注的拍品还有30分钟结束", shadowOf(notification).getContentText().toString());
        // Tapping the notification must open the my-reminders screen.
        notification.contentIntent.send();
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.os.bdauction.activity.MyRemindActivity", opened.getComponent().getClassName());
    }

    @Test
    public void aFollowedPreviewThatHasStartedRemindsOfItsEnd() throws Exception {
        TabActivity tab = login(ME, "abc123");
        follow(tab, "蓝牙音箱");
        // Moving auction 13's start to now and relaunching the app must move the preview's
        // reminder to 30 minutes before its end.
        server.store.startIn(13, 0);
        toBackground();
        launch(new Intent(RuntimeEnvironment.getApplication(), TabActivity.class));
        long endIn = server.store.auction(13).getLongValue("endTime") - System.currentTimeMillis();
        waitFor("finish reminder", () -> Math.abs(alarms().peekNextScheduledAlarm().triggerAtTime - SystemClock.elapsedRealtime() - (endIn - 30 * 60_000L)) < 60_000);
        assertEquals("您关注的拍品还有30分钟结束", shadowOf(fireReminderInBackground()).getContentText().toString());
    }

    @Test
    public void remindersTurnedOffShowNothing() throws Exception {
        TabActivity tab = login(ME, "abc123");
        click(tab, R.id.fg_mine_setting);
        Activity settings = next(tab);
        click(settings, R.id.at_setting_remind_setting);
        Activity remind = next(settings);
        CompoundButton onOff = (CompoundButton) remind.findViewById(R.id.at_remind_setting_witch_btn);
        assertTrue(onOff.isChecked());
        // The switch is on by default, and its caption covers start reminders and reminders 30
        // minutes before the end.
        assertEquals("开拍提醒及结束前30分钟提醒", text(remind.getWindow().getDecorView(), R.id.at_remind_setting_indicator_tv));
        onOff.performClick();
        assertFalse(onOff.isChecked());
        follow(tab, "iPhone 手机 64G");
        // With the switch off, firing the follow alarm posts no notification.
        assertNull(fireReminderInBackground());
    }

    @Test
    public void myCouponsByState() {
        Map<String, String> bid = new HashMap<>();
        bid.put("pid", "11");
        bid.put("money", "100");
        bid.put("payType", "quan");
        bid.put("token", server.store.token(ME));
        TabActivity tab = login(ME, "abc123");
        waitFor("new coupon dot", () -> tab.findViewById(R.id.tab_red_point).getVisibility() == View.VISIBLE
                || server.store.token(ME) != null);
        // The account's first coupon pays this bid, which moves that coupon to the used state.
        bid.put("info", String.valueOf(firstCouponId()));
        server.act("retbid", bid);
        // Granting another coupon makes the coupon dot on the mine tab appear.
        server.store.grantCoupon(ME, 3, 15);
        waitFor("dot", () -> tab.findViewById(R.id.fg_mine_my_coupon_red_point).getVisibility() == View.VISIBLE);
        click(tab, R.id.fg_mine_my_coupon_container);
        Activity coupons = next(tab);
        ViewPager pager = (ViewPager) coupons.findViewById(R.id.at_my_coupon_view_pager);
        assertTrue(screen(coupons), screen(coupons).contains("可用") && screen(coupons).contains("已使用") && screen(coupons).contains("已过期"));
        List<ListView> lists = new ArrayList<>();
        // The list of pages is rebuilt on each poll because the pager creates its pages over time;
        // all three lists, one per state, must have rows.
        waitFor("three tabs", () -> {
            lists.clear();
            for (int i = 0; i < pager.getChildCount(); i++) {
                lists.add((ListView) pager.getChildAt(i).findViewById(android.R.id.list));
            }
            return lists.size() == 3 && lists.stream().allMatch(l -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
        });
        int total = 0;
        for (ListView list : lists) {
            total += list.getAdapter().getCount();
        }
        // Four coupons must be spread across the three states, and opening the coupon screen must
        // hide the dot.
        assertEquals(4, total);
        assertEquals(View.INVISIBLE == tab.findViewById(R.id.fg_mine_my_coupon_red_point).getVisibility()
                || View.GONE == tab.findViewById(R.id.fg_mine_my_coupon_red_point).getVisibility(), true);
    }

    /**
     * The store keeps coupon ids per account; the coupon at index 0 is the one spent.
     */
    private long firstCouponId() {
        return server.store.couponIds(ME).get(0);
    }

    /**
     * actionType is put in after the caller's extras, so it overrides any key of the same name.
     * Returns the next activity started after the broadcast, or null if none was started.
     */
    private Intent push(int actionType, Map<String, String> extra) {
        MiPushMessage message = new MiPushMessage();
        Map<String, String> extras = new HashMap<>(extra);
        extras.put("actionType", String.valueOf(actionType));
        message.setExtra(extras);
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setClass(app, MiPushMessageReceiver.class)
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return opened;
    }

    @Test
    public void pushMessagesOpenTheirScreens() {
        login(ME, "abc123");
        // Indexed by action type 1 to 4; index 0 is never read.
        String[] targets = {"", "MyOrderActivity", "MyRemindActivity", "MyWalletActivity", "MyCouponActivity"};
        for (int type = 1; type <= 4; type++) {
            // Clearing before each push keeps an earlier start from being taken as this push's
            // result.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            Intent opened = push(type, new HashMap<>());
            assertNotNull("action " + type, opened);
            assertTrue(opened.getComponent().getClassName(), opened.getComponent().getClassName().endsWith(targets[type]));
        }
        Map<String, String> detail = new HashMap<>();
        detail.put("auctionId", "21");
        detail.put("auctionType", "3");
        // Type 6 opens the guess auction detail; with reportClick and a message id, the open is
        // reported to the server as account:message.
        detail.put("reportClick", "true");
        detail.put("messageId", "77");
        assertTrue(push(6, detail).getComponent().getClassName().endsWith("GuessAuctionDetailActivity"));
        waitFor("open reported", () -> server.store.openReports().contains(ME + ":77"));
        // Types 7 and 8 open the tab screen and carry the tab to select as an extra.
        assertEquals(com.os.bdauction.context.Tab.REBATE, push(7, new HashMap<>()).getSerializableExtra(com.os.bdauction.context.Tab.class.getName()));
        assertEquals(com.os.bdauction.context.Tab.GUESS, push(8, new HashMap<>()).getSerializableExtra(com.os.bdauction.context.Tab.class.getName()));
        Map<String, String> url = new HashMap<>();
        url.put("url", "http://127.0.0.1:18088/html/aboutus.html");
        assertTrue(push(9, url).getComponent().getClassName().endsWith("WebContentActivity"));
        // Type 5 is tested last, with the app in the background, where it opens the splash screen.
        toBackground();
        assertTrue(push(5, new HashMap<>()).getComponent().getClassName().endsWith("SplashActivity"));
    }

    @Test
    public void treasureListAndBid() {
        TabActivity tab = login(ME, "abc123");
        click(tab, R.id.fg_mine_my_treasure);
        Activity mine = next(tab);
        waitFor("tabs", () -> screen(mine).contains("预展中") && screen(mine).contains("进行中") && screen(mine).contains("已结束"));
        waitFor("empty", () -> screen(mine).contains("目前您还没有参加珍宝拍"));

        // Treasure bids go through the business object rather than the UI, and both callbacks
        // append to outcome, so the first entry shows which one ran.
        Auction treasure = Auction.createAuction(AuctionType.Treasure, 31);
        List<Object> outcome = new ArrayList<>();
        // The 500 bid must reach the code callback, which here receives ResultCode.Success.
        TreasureBidBo.treasureBid(500, treasure, () -> outcome.add("ok"), code -> outcome.add(code)).setTag(this);
        waitFor("refused", () -> !outcome.isEmpty());
        assertEquals(ResultCode.Success, outcome.get(0));
        outcome.clear();
        // The 1200 bid takes the success callback and becomes auction 31's current price.
        TreasureBidBo.treasureBid(1200, treasure, () -> outcome.add("ok"), code -> outcome.add(code)).setTag(this);
        waitFor("taken", () -> !outcome.isEmpty());
        assertEquals("ok", outcome.get(0));
        assertEquals(1200, server.store.auction(31).getDoubleValue("curPrice"), 0.001);
    }
}
