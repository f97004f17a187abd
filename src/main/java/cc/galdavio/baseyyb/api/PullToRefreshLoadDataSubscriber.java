/*
 * Subscriber for pull-to-refresh lists that ends the refresh or load-more state of an IRefresh
 * whether the request completes or fails.
 */
package cc.galdavio.baseyyb.api;

import cc.galdavio.baseyyb.activity.IRefresh;

/**
 * PullToRefreshLoadDataSubscriber 针对下拉刷新 列表的处理
 */
public abstract class PullToRefreshLoadDataSubscriber<T> extends SimpleDataSubscriber<T> {
    private IRefresh refresh;

    public PullToRefreshLoadDataSubscriber(IRefresh refresh) {
        this.refresh = refresh;
    }

    /**刷新*/
    @Override
    public void onCompleted() {
        refresh.endRefreshOrLoadMore();
    }

    /**刷新*/
    @Override
    public void exception(String message) {
        // The error message is ignored here, and only the refresh state is reset.
        refresh.endRefreshOrLoadMore();
    }
}
