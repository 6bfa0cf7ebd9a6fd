/*
 * Application that, at startup, stores the application context in AppContext, subscribes to
 * network-state changes and to HTTP errors, and records the current network type. Both
 * subscriptions forward each event to AppContext.activeActivity when it is an
 * AbstractBaseActivity, so only the screen most recently created or resumed is notified, and
 * events that arrive with no such activity are dropped. It also lazily holds the OSAppManager used
 * for activity tracking and exit.
 */
package com.os.soft.rad.app;

import android.app.Application;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.os.soft.rad.activity.AbstractBaseActivity;
import com.os.soft.rad.beans.INetChangeObserver;
import com.os.soft.rad.context.AppContext;
import com.os.soft.rad.context.Enums;
import com.os.soft.rad.receiver.OSNetworkStateReceiver;
import com.os.soft.rad.utils.AndroidUtils;
import com.os.soft.rad.utils.OSAppManager;
import com.os.soft.rad.utils.OSHttpUtils;

public class BaseApplication extends Application {

    /**
     * 注册监听网络状态的监听对象
     */
    private INetChangeObserver changeObserver = null;

    /**
     * 注册Http请求出错监听对象
     */
    private Response.ErrorListener httpErrorObserver = null;

    /**
     * 系统应用管理器
     */
    private OSAppManager mAppManager;

    @Override
    public void onCreate() {
        super.onCreate();
        doOnCreate();
        // Called here so that mAppManager is set before any exitApp call, because exitApp reads
        // the field directly rather than through this getter.
        getAppManager();
    }

    /**
     * 程序创建的时候会执行，进行一些初始化工作
     */
    private void doOnCreate() {
        // 设置程序全局变量,应用全局上下文
        AppContext.appContext = getApplicationContext();
        // 注册网络状态改变广播接收的对象
        changeObserver = new INetChangeObserver() {
            @Override
            public void onNetConnect(Enums.NetType type) {
                // Delegates to the overridable method, so a subclass can change how connect events
                // are dispatched.
                BaseApplication.this.onNetConnect(type);
            }

            @Override
            public void onNetDisconnect() {
                BaseApplication.this.onNetDisconnect();
            }
        };
        // The receiver calls this observer on network changes, and each change reaches the active
        // activity through the methods below.
        OSNetworkStateReceiver.registerObserver(changeObserver);

        // 添加关于HTTP错误时候的回调
        httpErrorObserver = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (AppContext.activeActivity != null && AppContext.activeActivity instanceof AbstractBaseActivity) {
                    ((AbstractBaseActivity) AppContext.activeActivity).onVolleyErrorResponse(error);
                }
            }
        };
        // Registered after the network observer; networkState is then seeded, so isNetworkOk
        // reflects the state at launch before any change arrives.
        OSHttpUtils.registerObserver(httpErrorObserver);
        // 记录当前可用的网络类型
        AppContext.networkState = AndroidUtils.getAPNType();
    }

    /**
     * 直接在程序中进行调用：当前网络处于不可用状态时，发出回调
     */
    public void onNetDisconnect() {
        if (AppContext.activeActivity != null && AppContext.activeActivity instanceof AbstractBaseActivity) {
            ((AbstractBaseActivity) AppContext.activeActivity).onNetDisconnect();
        }
    }

    /**
     * 直接在程序中进行调用：已连接到网络的回调
     *
     * @param type
     */
    protected void onNetConnect(Enums.NetType type) {
        if (AppContext.activeActivity != null && AppContext.activeActivity instanceof AbstractBaseActivity) {
            ((AbstractBaseActivity) AppContext.activeActivity).onNetConnect(type);
        }
    }

    /**
     * 获取OSAppManager对象
     */
    public OSAppManager getAppManager() {
        if (mAppManager == null) {
            // Fetched once and cached in this field for later calls.
            mAppManager = OSAppManager.getAppManager();
        }
        return mAppManager;
    }

    /**
     * 退出程序
     *
     * @param isBackground 是否开开启后台运行，就是说APP客户端退出了，但是后台所有资源还活着
     */
    public void exitApp(Boolean isBackground) {
        // Relies on onCreate having run getAppManager; otherwise mAppManager is still null here.
        mAppManager.appExit(this, isBackground);
    }
}
