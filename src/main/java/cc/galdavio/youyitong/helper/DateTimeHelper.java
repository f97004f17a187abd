package cc.galdavio.youyitong.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given in milliseconds since 1970, in the device's time zone.
 */
public class DateTimeHelper {

    /** e.g. "2017-03-08" */
    public static String toyyyyMMdd(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** e.g. "2017-03-08 14:05" */
    public static String toyyyyMMddHHmm(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** e.g. "2017年03月08日 14:05" */
    public static String toyyyyMMddHHmm2(long millis) {
        return format("yyyy年MM月dd日 HH:mm", millis);
    }

    /** The year and month, e.g. "2017-03". */
    public static String toyyyyMM(long millis) {
        return format("yyyy-MM", millis);
    }

    /** The day of the month, e.g. "08". */
    public static String todd(long millis) {
        return format("dd", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
