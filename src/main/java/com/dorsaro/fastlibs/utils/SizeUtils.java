/*
 * Converts dp to pixels by screen density, rounding half up: 3 dp at density 1.5 gives 4.5 + 0.5,
 * truncated to 5.
 */
package com.dorsaro.fastlibs.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class SizeUtils {

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
