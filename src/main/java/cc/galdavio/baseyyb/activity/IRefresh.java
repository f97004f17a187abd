package cc.galdavio.baseyyb.activity;

import android.view.View;

/**
 * A screen with a pull-to-refresh / load-more list. The screen keeps the paging state; the
 * subscribers of its requests end the indicators through endRefreshOrLoadMore().
 */
public interface IRefresh {

    /** Loads the first page again (the layout's pull-down). */
    void onRefresh(View refreshLayout);

    /** Loads the next page (the layout's pull-up). */
    void onLoadMore(View refreshLayout);

    /** True while the current request replaces the list, false while it appends a page. */
    boolean isRefresh();

    /** Starts a refresh from code, showing the indicator. */
    void beginRefreshing();

    /** Starts a load-more from code, showing the indicator. */
    void beginLoadingMore();

    /** Ends whichever indicator is showing. */
    void endRefreshOrLoadMore();
}
