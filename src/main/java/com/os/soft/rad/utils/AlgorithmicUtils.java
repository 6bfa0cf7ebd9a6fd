/*
 * Static helpers; isEmpty counts text made only of spaces or tabs as empty, because trim strips
 * them.
 */
package com.os.soft.rad.utils;

/**
 * 常用算法工具
 */
public class AlgorithmicUtils {

    private AlgorithmicUtils() {
    }

    /**
     * 字符串为null或者去掉空白后为空
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
