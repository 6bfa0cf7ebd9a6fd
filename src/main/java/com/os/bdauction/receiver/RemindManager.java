/*
 * Schedules one-shot AlarmManager broadcasts that remind the user of an auction's start or end. As
 * a BroadcastReceiver, it then receives those broadcasts and shows a notification. addRemind and
 * cancelRemind build the same explicit intent and the same request code from the auction's pid and
 * type, so a cancel matches the alarm set for that auction. When an alarm fires, a notification is
 * posted only if reminders are enabled in shared preferences and the app is not in the foreground.
 */
package com.os.bdauction.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.os.bdauction.R;
import com.os.bdauction.activity.MyRemindActivity;
import com.os.bdauction.application.BDApplication;
import com.os.bdauction.bo.NotifyBo;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.RemindType;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.utils.SysTime;
import com.os.soft.rad.utils.SharedPreferencesUtils;

/**
 * 通知
 */
public class RemindManager extends BroadcastReceiver {

    private static final String REMIND_TYPE = "remind_type";
    private static final String USER_ID = "user_id";
    private static final String ACCEPT_REMIND = "accept_remind";

    public static void setAcceptRemind(boolean acceptRemind) {
        SharedPreferencesUtils.savePreference(ACCEPT_REMIND, acceptRemind);
    }

    /**
     * Reminders count as enabled until false has been saved.
     */
    public static boolean acceptRemind() {
        return SharedPreferencesUtils.getPreference(ACCEPT_REMIND, true);
    }

    public static final int REMIND_ID = 1000;

    public static void addRemind(RemindType remindType, Auction auction) {
        Context context = BDApplication.getApplication();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = getAlarmIntent()
                .putExtra(USER_ID, UserInfoBo.getUserId())
                .putExtra(REMIND_TYPE, remindType);
        // Milliseconds left until the auction starts (start reminder) or ends (finish reminder),
        // measured on the app's imprecise clock.
        long time = (remindType == RemindType.StartRemind ? auction.getStartTime() : auction.getEndTime()) - SysTime.getImpreciseCurrentTime();
        if (remindType == RemindType.FinishRemind) {
            // Finish reminders fire 30 minutes before the end. With 45 minutes left, the alarm
            // fires in 15 minutes. With 20 minutes left, time turns negative and no alarm is set.
            time -= 1000 * 60 * 30;
        }
        if (time >= 0) {
            // Start and finish reminders for one auction share this code. Setting one therefore
            // replaces the other's pending alarm, and FLAG_UPDATE_CURRENT swaps in the new extras.
            int requestCode = getRequestCode(auction);
            // ELAPSED_REALTIME turns the remaining duration into a boot-relative trigger, so
            // wall-clock changes do not shift it, and it does not wake a sleeping device.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + time, PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    public static void cancelRemind(Auction auction) {
        Context context = BDApplication.getApplication();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Extras are not part of PendingIntent matching, so this bare intent with the same request
        // code finds the alarm that addRemind set.
        alarmManager.cancel(PendingIntent.getBroadcast(context, getRequestCode(auction), getAlarmIntent(), PendingIntent.FLAG_ONE_SHOT));
    }

    private static int getRequestCode(Auction auction) {
        // Depends only on pid and type, so one auction always maps to the same code, e.g. from the
        // string "pid:7-type:1".
        return ("pid:" + auction.getPid() + "-type:" + auction.getType()).hashCode();
    }

    private static Intent getAlarmIntent() {
        // Explicitly targets this receiver class in the app's own package.
        return new Intent().setComponent(new ComponentName(BDApplication.getApplication().getPackageName(), RemindManager.class.getName()));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (acceptRemind() && !BDApplication.isForeground()) {
            RemindType remindType = (RemindType) intent.getSerializableExtra(REMIND_TYPE);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling first and then notifying under the fixed REMIND_ID keeps at most one
            // reminder notification visible, with a newer reminder replacing an older one.
            nm.cancel(REMIND_ID);
            nm.notify(REMIND_ID, getNotification(context, remindType));
        }
    }

    private Notification getNotification(Context context, RemindType remindType) {
        // The text depends only on the remind type, so reminders for different auctions read the
        // same.
        String contentText = NotifyBo.getAuctionRemindDescriptionByRemindType(remindType).toString();
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentIntent(getNotificationPendingIntent(context))
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setOngoing(false)
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis())
                .build();
    }

    private PendingIntent getNotificationPendingIntent(Context context) {
        Intent intent = new Intent(context, MyRemindActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the notification opens the reminder list in a new task, since the launch comes
        // from outside an activity.
        return PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_ONE_SHOT);
    }

}
