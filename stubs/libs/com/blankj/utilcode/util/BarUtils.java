// Replacement written for this project for the AndroidUtilCode library (com.blankj.utilcode.util.BarUtils):
// the status bar height, read from the system dimen status_bar_height.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;

public final class BarUtils {
    private BarUtils() {
    }

    /** Height of the status bar in pixels, or 0 when the system does not define it. */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
