/*
 * Whole-string regex checks for mobile and landline numbers; null input returns false rather than
 * throwing.
 */
package com.dorsaro.fastlibs.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtils {
    /**
     * 手机号（简单）：1开头的11位数字
     */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /**
     * 固定电话：区号0开头3到4位，可带-或空格，号码7到8位
     */
    private static final String REGEX_TEL = "^0\\d{2,3}[- ]?\\d{7,8}$";

    /**
     * Pattern.matches must cover the whole string, e.g. 10000000000 passes but a 12-digit number
     * fails.
     */
    public static boolean isMobileSimple(String string) {
        return string != null && Pattern.matches(REGEX_MOBILE_SIMPLE, string);
    }

    public static boolean isTel(String string) {
        return string != null && Pattern.matches(REGEX_TEL, string);
    }
}
