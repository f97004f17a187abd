/*
 * Base main activity that builds a bottom tab bar from subclass-supplied titles, icons and
 * fragments. initView finds the CommonTabLayout and tints the status bar when a colour is given.
 * It then builds one TabEntity per fragment and hands the list, the container id and the fragments
 * to setTabData. Pressing back calls quit().
 */
package com.dorsaro.fastlibs.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.dorsaro.fastlibs.R;
import com.dorsaro.fastlibs.basic.activity.MBasicActivity;
import com.dorsaro.fastlibs.entity.TabEntity;
import com.dorsaro.fastlibs.main.view.IMainView;
import com.dorsaro.fastlibs.widget.TintStatusBar;

import java.util.ArrayList;

/**
 *  MainActivity的基类，实现Tab切换的相关切换
 */
public abstract class BaseTabMainActivity extends MBasicActivity implements IMainView {

    public CommonTabLayout mTabLayout;

    /**
     * Filled in initView, one entry per fragment, in fragment order.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        mTabLayout = (CommonTabLayout) findView(R.id.tab_main_tablayout);
        /*沉浸式状态栏*/
        if (getStatusBarColor() != 0) {
            // A colour of 0 means no tint. getStatusBarColor is called twice, so it should return
            // the same value both times.
            TintStatusBar.setStatusBarColor(mContext, getStatusBarColor());//此处的颜色定义方式是 Color.parseColor("#000000") 或 getResources().getColor(R.color.white)
        }
        //tab的文本
        String[] mTitles = getTabNameArray();
        //tab的选择图标
        int[] mIconselectIds = getTabSelectedIcon();
        //tab的未选择图标
        int[] mIconUnselectIds = getTabUnselectedIcon();
        //fragment列表
        ArrayList<Fragment> fragments = initFragments();

        //如果tab的文本不存在就隐藏文本
        if (mTitles == null) {
            // With no titles, a text size of 0 hides the labels and the icons are set to 26 by 26.
            mTabLayout.setTextsize(0);
            mTabLayout.setIconHeight(26);
            mTabLayout.setIconWidth(26);
        }
        setTab();//初始化tab
        //根据fragments列表数目来初始化tab的展示内容
        for (int i = 0, size = fragments.size(); i < size; i++) {
            // A null title array gives every tab an empty string.
            String title = mTitles == null ? "" : mTitles[i];
            int drawableSelectId = mIconselectIds[i];
            int drawableUnSelectId = mIconUnselectIds[i];
            TabEntity tabEntity = new TabEntity(title, drawableSelectId, drawableUnSelectId);
            mTabEntities.add(tabEntity);
        }
        //数据加载到TabLayout 中
        mTabLayout.setTabData(mTabEntities, this, R.id.tab_main_container, fragments);
    }


    @Override
    public void onBackPressed() {
        // Back goes to quit() instead of the default finish.
        quit();
    }
}
