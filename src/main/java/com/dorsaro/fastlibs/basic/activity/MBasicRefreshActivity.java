/*
 * Base activity for screens that use a BGARefreshLayout. A subclass passes its layout to
 * initRefreshLayout, which makes this activity the layout's delegate and installs a Meituan-style
 * refresh header with load-more enabled. The class is abstract and does not implement the delegate
 * callbacks, so each subclass must supply them.
 */
package com.dorsaro.fastlibs.basic.activity;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * 下拉刷新
 * 如果需要下拉刷新功能则继承此类
 */
public abstract class MBasicRefreshActivity extends MBasicActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    protected boolean mIsRefresh;//是否是下拉刷新事件

    /**
     * 初始化刷新控件
     */
    protected void initRefreshLayout(BGARefreshLayout bgaRefreshLayout) {
        // 为BGARefreshLayout 设置代理
        bgaRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        // 设置下拉刷新和上拉加载更多的风格
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // This text only appears during load-more, which the true flag passed to the holder above
        // turns on.
        refreshViewHolder.setLoadingMoreText("正在加载...");
    }
}
