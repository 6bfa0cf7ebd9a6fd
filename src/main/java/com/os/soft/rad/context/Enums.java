/*
 * The network receiver treats NoneNet as disconnected and every other value as connected.
 */
package com.os.soft.rad.context;

/**
 * 框架中使用的枚举
 */
public class Enums {

    /**
     * 网络类型
     */
    public enum NetType {
        NoneNet, CMNET, CMWAP, WIFI
    }
}
