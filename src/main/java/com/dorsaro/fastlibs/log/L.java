/*
 * Static logging wrappers that send every message under one fixed tag; String.valueOf turns a null
 * message into the text null.
 */
package com.dorsaro.fastlibs.log;

import android.util.Log;

/**
 * 日志工具，统一使用同一个TAG
 */
public class L {
    private static final String TAG = "fastlibs";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
