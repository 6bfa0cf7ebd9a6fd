package com.os.bdauction.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * Receives the Xiaomi push messages that the user taps and hands them on to the app.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Push.onGetPushMessage(PushMessage.fromMiPushMessage(message));
    }
}
