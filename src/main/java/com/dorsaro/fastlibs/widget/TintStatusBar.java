/*
 * Colours an Activity's status bar. From Lollipop the window paints the colour itself. On KitKat
 * the bar is made translucent, and a tagged View of status-bar height is placed at the top of the
 * decor view and painted instead. Below KitKat the call does nothing.
 */
package com.dorsaro.fastlibs.widget;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏：给状态栏着色
 */
public class TintStatusBar {
    /**
     * Lets a repeated call find and recolour the overlay View it added before, instead of stacking
     * a second one.
     */
    private static final String TAG_STATUS_BAR_VIEW = "TintStatusBar.view";

    /**
     * 设置状态栏颜色。5.0及以上直接设置；4.4用透明状态栏加一个同高的着色View；更低版本不变
     *
     * @param color 颜色值（不是资源id），如 Color.parseColor("#000000")
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A leftover translucent flag keeps setStatusBarColor from taking effect, and the
            // window paints the bar only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusBarView = decorView.findViewWithTag(TAG_STATUS_BAR_VIEW);
            if (statusBarView == null) {
                statusBarView = new View(activity);
                statusBarView.setTag(TAG_STATUS_BAR_VIEW);
                decorView.addView(statusBarView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity), Gravity.TOP));
            }
            statusBarView.setBackgroundColor(color);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            View contentRoot = content.getChildAt(0);
            if (contentRoot != null) {
                // With a translucent bar the content would draw under it; fitting system windows
                // pads the first content child down so the overlay does not cover it.
                contentRoot.setFitsSystemWindows(true);
            }
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform dimen was not found, so the overlay gets height 0 and
        // shows nothing.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
