/*
 * Static helpers over the PackageManager. They read this app's version name and code into an
 * AppInfo, test whether a package is installed, and launch another app through its launcher
 * intent. A NameNotFoundException becomes null or false instead of propagating.
 */
package com.dorsaro.fastlibs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * App信息与其它App的打开
 */
public class AppUtils {

    /**
     * 当前App的版本信息，取不到时返回null
     */
    public static AppInfo getAppInfo(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(pi.versionName, pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否安装了指定包名的App
     */
    public static boolean isInstallApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开指定包名的App（启动它的启动页），没有启动页时不做任何事
     */
    public static void openAppByPackageName(Context context, String packageName) {
        // Null when the package is missing or has no launcher entry, so both cases return quietly.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        // Starting an Activity from a non-Activity context such as the Application needs a new
        // task, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Immutable pair of version name and version code taken from PackageInfo.
     */
    public static class AppInfo {
        private String versionName;
        private int versionCode;

        public AppInfo(String versionName, int versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
