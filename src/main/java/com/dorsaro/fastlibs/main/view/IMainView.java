package com.dorsaro.fastlibs.main.view;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Tab切换页面：tab的文本、图标和对应的fragment列表
 */
public interface IMainView {

    /**
     * tab的文本，null时只显示图标
     */
    String[] getTabNameArray();

    /**
     * tab选中时的图标
     */
    int[] getTabSelectedIcon();

    /**
     * tab未选中时的图标
     */
    int[] getTabUnselectedIcon();

    /**
     * 每个tab对应的fragment，数目决定tab的数目
     */
    ArrayList<Fragment> initFragments();

    /**
     * 初始化tab（在tab数据设置之前调用）
     */
    void setTab();
}
