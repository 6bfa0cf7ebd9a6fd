/*
 * On each broadcast, reads the current type from AndroidUtils.getAPNType and stores it in
 * AppContext.networkState. It then calls every registered observer: onNetDisconnect for NoneNet,
 * and onNetConnect with the type otherwise. Observers live in one static list; registerObserver
 * ignores null and repeats.
 */
package com.os.soft.rad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.os.soft.rad.beans.INetChangeObserver;
import com.os.soft.rad.context.AppContext;
import com.os.soft.rad.context.Enums;
import com.os.soft.rad.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化的广播接收者：记录当前网络类型并通知注册的观察者
 */
public class OSNetworkStateReceiver extends BroadcastReceiver {

    private static final List<INetChangeObserver> observers = new ArrayList<>();

    public static void registerObserver(INetChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Enums.NetType type = AndroidUtils.getAPNType();
        AppContext.networkState = type;
        // A copy is iterated, so an observer that registers another one during its callback does
        // not break the loop.
        for (INetChangeObserver observer : new ArrayList<>(observers)) {
            if (type == Enums.NetType.NoneNet) {
                observer.onNetDisconnect();
            } else {
                observer.onNetConnect(type);
            }
        }
    }
}
