/*
 * Base Activity that sets the content view and the status bar colour in onCreate from two
 * overridable hooks. It then calls initView and initData from onPostCreate, so subclasses find
 * their views already inflated. Tab pages implementing IMainView get a default layout. quit gives
 * a press-again-to-exit flow keyed on the time of the last press.
 */
package com.dorsaro.fastlibs.basic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dorsaro.fastlibs.R;
import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.dorsaro.fastlibs.main.view.IMainView;
import com.dorsaro.fastlibs.widget.TintStatusBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Activity基类
 * onCreate里设置getLayout()的布局并给状态栏着色；initView和initData在onPostCreate里调用，
 * 也就是在子类的onCreate全部执行完之后
 */
public abstract class MBasicActivity extends RxAppCompatActivity {

    /**
     * Simple name of the concrete subclass, not of this base class.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * This Activity itself, set at the start of onCreate.
     */
    protected Activity mContext;

    private long lastQuitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        // A color of 0 leaves the status bar as the theme draws it.
        if (getStatusBarColor() != 0) {
            TintStatusBar.setStatusBarColor(mContext, getStatusBarColor());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView(savedInstanceState);
        initData();
    }

    /**
     * 布局id，0表示不设置布局；Tab切换页面（IMainView）默认用fastlibs_tab_main（tab_main_container和tab_main_tablayout）
     */
    protected int getLayout() {
        return this instanceof IMainView ? R.layout.fastlibs_tab_main : 0;
    }

    /**
     * 状态栏颜色（颜色值，不是资源id），0表示不着色
     */
    protected int getStatusBarColor() {
        return 0;
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    /**
     * 两秒内再按一次才退出
     */
    protected void quit() {
        long now = System.currentTimeMillis();
        // A first press, or one more than 2000 ms after the last, only arms the timer and shows
        // the hint. E.g. presses at 0 ms and 1500 ms finish the Activity, while at 0 and 2500 ms
        // the second press just rearms.
        if (now - lastQuitTime > 2000) {
            lastQuitTime = now;
            ToastUtils.showMessageToast(mContext, "再按一次退出程序");
        } else {
            finish();
        }
    }
}
