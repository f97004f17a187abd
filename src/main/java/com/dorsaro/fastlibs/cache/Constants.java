/*
 * Default log tag and error messages for the cache manager. The fields are public, static and not
 * final, so any code can reassign them.
 */
package com.dorsaro.fastlibs.cache;

/**
 * CacheManager的默认参数
 */
public class Constants {
    public static String Tag = "CacheManager";
    public static String readExceptionAlert = "CacheManager failed to read from cache";
    public static String writeExceptionAlert = "CacheManager failed to write to cache";
}
