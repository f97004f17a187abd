/*
 * Null-tolerant emptiness check; whitespace-only strings count as non-empty.
 */
package com.dorsaro.fastlibs.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null或长度为0
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
