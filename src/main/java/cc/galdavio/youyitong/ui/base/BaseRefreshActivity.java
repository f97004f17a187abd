/*
 * Adds pull-to-refresh and load-more paging to a toolbar activity by acting as the delegate of the
 * BGARefreshLayout bound from R.id.bga_refresh. Starting a refresh or a load-more, by gesture or
 * by the begin methods, sets the operation state and the page before handing off to the subclass's
 * onRefresh or onLoadMore, which can read getPage() and getPageSize(). endRefreshOrLoadMore stops
 * both indicators one second later through a shared handler.
 */
package cc.galdavio.youyitong.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.activity.IRefresh;
import cc.galdavio.baseyyb.view.YYBRefreshViewHolder;
import cc.galdavio.youyitong.R;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class BaseRefreshActivity extends BaseToolBarActivity implements IRefresh, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.bga_refresh) BGARefreshLayout mRefreshLayout;

    public static final int OPERATE_NORMAL = 1;
    public static final int OPERATE_REFRESH = 2;
    public static final int OPERATE_LOADMORE = 3;

    private int page = 1;
    private int pageSize = 20;
    private int operateState = OPERATE_NORMAL; // 操作状态  1.普通  2.刷新  3.加载更多
    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    private Handler refreshDelayHandler = new Handler();

    /**
     * One runnable ends both indicators, so it serves refresh and load-more alike; the null check
     * covers a layout unbound before the delayed run fires.
     */
    private Runnable endRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if(mRefreshLayout!=null){
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        YYBRefreshViewHolder refreshViewHolder = new YYBRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        refreshViewHolder.setLoadingMoreText("正在加载...");
    }

    @Override
    public abstract void onRefresh(View refreshLayout);

    @Override
    public abstract void onLoadMore(View refreshLayout);

    /**
     * True from creation until the first load-more, and again after any refresh; nothing here sets
     * the state back to OPERATE_NORMAL.
     */
    @Override
    public boolean isRefresh() {
        return operateState==OPERATE_NORMAL || operateState==OPERATE_REFRESH;
    }

    @Override
    public void beginRefreshing() {
        operateState = OPERATE_REFRESH;
        page=1;
        mRefreshLayout.beginRefreshing();
    }

    @Override
    public void beginLoadingMore(){
        operateState = OPERATE_LOADMORE;
        // The layout calls onBGARefreshLayoutBeginLoadingMore, which increments the page, for
        // example from 1 to 2, so getPage() gives the page to fetch.
        mRefreshLayout.beginLoadingMore();

    }

    /**
     * 延迟结束刷新
     */
    @Override
    public void endRefreshOrLoadMore(){
        // Each call queues another run of the same runnable.
        if(mRefreshLayout!=null){
            refreshDelayHandler.postDelayed(endRefreshRunnable, 1000);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        operateState = OPERATE_REFRESH;
        page=1;
        onRefresh(refreshLayout);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        operateState = OPERATE_LOADMORE;
        // No upper limit: page goes 1, 2, 3 on successive load-mores until a refresh resets it to
        // 1.
        page++;
        onLoadMore(refreshLayout);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dropping queued runs first keeps a delayed end from touching the layout after destroy.
        refreshDelayHandler.removeCallbacks(endRefreshRunnable);
        super.onDestroy();
    }
}
