/*
 * Formats epoch milliseconds as year-month text, once in the yyyy-MM form used as a query value
 * and once in a Chinese form for display.
 */
package com.library.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 毫秒转 yyyy-MM，记录接口按月查询时传的date
     */
    public static String millionToYM(long time) {
        // A new SimpleDateFormat is made on each call, so calls share no mutable formatter state;
        // the device's default time zone decides which month a millisecond value falls in.
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 毫秒转 yyyy年MM月，用于显示
     */
    public static String millionToYM_ZH(long time) {
        return new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(new Date(time));
    }
}
