/*
 * Reads and writes one private preferences file, choosing the typed SharedPreferences call from
 * the runtime class of the value written or of the default read. Writes go through apply, so they
 * show in memory at once and reach disk later.
 */
package com.dorsaro.fastlibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写，按默认值（或写入值）的类型存取
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存String、Integer、Boolean、Float、Long；其它类型按toString()保存
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other value, null included, is stored through String.valueOf, so null is saved
            // as the text null and reads back only with a String default.
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * 读取，类型由默认值决定（String、Integer、Boolean、Float、Long）
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of another type, or null, skips storage and is returned as is.
        return defaultObject;
    }

    /**
     * Same as getParam with an Integer default, but with no boxing or cast at the call site.
     */
    public static int getIntParam(Context context, String key, int defaultValue) {
        return getSp(context).getInt(key, defaultValue);
    }
}
