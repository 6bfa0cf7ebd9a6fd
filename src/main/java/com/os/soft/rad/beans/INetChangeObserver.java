/*
 * onNetConnect receives the new network type; onNetDisconnect carries no argument.
 */
package com.os.soft.rad.beans;

import com.os.soft.rad.context.Enums;

/**
 * 网络状态变化的观察者
 */
public interface INetChangeObserver {

    void onNetConnect(Enums.NetType type);

    void onNetDisconnect();
}
