/*
 * Formats millisecond timestamps as text and parses text back, through shared static
 * SimpleDateFormat instances. These use the default locale and the device's time zone.
 */
package com.dorsaro.fastlibs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * yyyy-MM-dd
     */
    public static final SimpleDateFormat DEFAULT_YMD_SDF = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * 毫秒时间戳转成yyyy-MM-dd HH:mm:ss格式的时间字符串
     */
    public static String milliseconds2String(long milliseconds) {
        return milliseconds2String(milliseconds, DEFAULT_SDF);
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /**
     * 时间字符串转成毫秒时间戳，格式不符时返回-1
     */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        try {
            // parse reads only as far as the pattern needs, so trailing text after a valid date is
            // accepted.
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }
}
