/*
 * Wraps epoch milliseconds in a Date and formats it through StringFormatUtils: formatDate with
 * that class's default date pattern, formatTime as year-month-day hours:minutes, and
 * formatTimeWithoutYearField as month-day hours:minutes.
 */
package com.os.bdauction.utils;

import com.os.soft.rad.utils.StringFormatUtils;

import java.util.Date;

/**
 * Dates and times of epoch milliseconds as the screens show them.
 */
public class BDDateFormat {

    public static String formatDate(long time) {
        return StringFormatUtils.formatDate(new Date(time));
    }

    public static String formatTime(long time) {
        return StringFormatUtils.formatDateTime(new Date(time), "yyyy-MM-dd HH:mm");
    }

    public static String formatTimeWithoutYearField(long time) {
        return StringFormatUtils.formatDateTime(new Date(time), "MM-dd HH:mm");
    }
}
