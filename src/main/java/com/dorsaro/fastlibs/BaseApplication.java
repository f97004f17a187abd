/*
 * Keeps a static reference to the running Application, assigned in onCreate, so code without a
 * Context can reach it through getInstance.
 */
package com.dorsaro.fastlibs;

import android.app.Application;

/**
 * Application基类：保存当前的Application实例，供没有Context的地方使用
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * null until the Application's onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
