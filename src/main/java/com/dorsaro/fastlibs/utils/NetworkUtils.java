/*
 * Reports whether an active network exists and is available, read from ConnectivityManager. A
 * missing service and no active network both count as offline.
 */
package com.dorsaro.fastlibs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具（需要ACCESS_NETWORK_STATE权限）
 */
public class NetworkUtils {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
