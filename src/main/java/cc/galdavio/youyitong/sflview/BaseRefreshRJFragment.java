/*
 * Base fragment that connects a SwipeToLoadLayout to page-based loading. Each refresh or load-more
 * callback from the layout first sets an operation state and a 1-based page number. It then passes
 * the layout to the onRefresh and onLoadMore overloads that take it, where the data is fetched.
 * The fetching code reads getPage, getPageSize and isRefresh to build its request and to tell a
 * first page from a later one. It calls endRefreshOrLoadMore when the request finishes, which
 * clears both spinners.
 */
package cc.galdavio.youyitong.sflview;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.activity.IRefresh;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseFragment;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public abstract class BaseRefreshRJFragment extends BaseFragment implements IRefresh, OnRefreshListener, OnLoadMoreListener {
    public static final int OPERATE_NORMAL = 1;
    public static final int OPERATE_REFRESH = 2;
    public static final int OPERATE_LOADMORE = 3;
    /**
     * Every request uses a page size of 20; nothing in this class changes it.
     */
    public int getPageSize()
    {
        return pageSize;
    }
    @BindView(R.id.swipeToLoadLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Starts at 1, goes back to 1 on every refresh and goes up by one before each load-more. From
     * a fresh refresh, two load-mores request page 3.
     */
    private int page = 1;
    private int pageSize = 20;
    public int getPage() {
        return page;
    }

    /**
     * Starts as NORMAL, which isRefresh treats like REFRESH, so the first load before any gesture
     * still counts as a first page.
     */
    private int operateState = OPERATE_NORMAL;
    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        initSwipRefreshLayout();
    }

    private void initSwipRefreshLayout() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public boolean isRefresh() {
        return operateState == OPERATE_NORMAL || operateState == OPERATE_REFRESH;
    }

    @Override
    public void beginRefreshing() {
        // State and page are set before the layout is told to refresh, so they are already correct
        // when the request is built.
        operateState = OPERATE_REFRESH;
        this.page = 1;
        this.swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void beginLoadingMore() {
        operateState = OPERATE_LOADMORE;
        // The layout fires its load-more callback, which adds 1 to the page, so the subclass
        // requests the next page. For example, page 1 becomes page 2.
        this.swipeToLoadLayout.setLoadingMore(true);
    }

    @Override
    public void onRefresh() {
        operateState = OPERATE_REFRESH;
        this.page = 1;
        onRefresh(swipeToLoadLayout);
    }

    @Override
    public void onLoadMore() {
        operateState = OPERATE_LOADMORE;
        // The increment happens before the loading callback, so the request already sees the new
        // page number.
        this.page ++;
        onLoadMore(swipeToLoadLayout);
    }

    @Override
    public void onDestroyView() {
        // Drops any pending end-of-loading task so it cannot run after the view is torn down.
        refreshDelayHandler.removeCallbacks(endRefreshRunnable);
        super.onDestroyView();
    }

    private Handler refreshDelayHandler = new Handler();
    /**
     * Clears both indicators whichever operation was running. The null check covers the bound view
     * being cleared on unbind.
     */
    private Runnable endRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    };

    @Override
    public void endRefreshOrLoadMore() {
        if (swipeToLoadLayout != null) {
            // Posted with no delay, so the indicators are cleared on a later pass of the message
            // loop rather than inside the caller's own call.
            refreshDelayHandler.postDelayed(endRefreshRunnable, 0);
        }
    }
}
