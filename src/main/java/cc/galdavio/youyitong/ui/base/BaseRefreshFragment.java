/*
 * Gives a fragment pull-to-refresh and load-more paging by acting as the delegate of the
 * BGARefreshLayout bound from R.id.bga_refresh. A refresh resets page to 1 and a load-more
 * increments it, and each then calls the subclass's onRefresh or onLoadMore, which can read
 * getPage() and getPageSize(); isRefresh tells which kind of load is running. endRefreshOrLoadMore
 * ends both indicators a second later, and onDestroyView cancels any pending end.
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

public abstract class BaseRefreshFragment extends BaseFragment implements IRefresh, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.bga_refresh) BGARefreshLayout mRefreshLayout;

    public static final int OPERATE_NORMAL = 1;
    public static final int OPERATE_REFRESH = 2;
    public static final int OPERATE_LOADMORE = 3;

    /**
     * Starts at 1 and is reset to 1 by both refresh entry points, so a refresh always asks for the
     * first page.
     */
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

    private Runnable endRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The layout may be unbound by the time this runs a second after posting, hence the
            // null check.
            if(mRefreshLayout!=null){
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }
    };

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView,savedInstanceState);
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

    @Override
    public boolean isRefresh() {
        // False only while the last operation was a load-more.
        return operateState==OPERATE_NORMAL || operateState==OPERATE_REFRESH;
    }

    @Override
    public void beginRefreshing() {
        operateState = OPERATE_REFRESH;
        page=1;
        // Both this method and the layout callback set the state and page 1, so a refresh started
        // either way fetches page 1.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    public void beginLoadingMore(){
        operateState = OPERATE_LOADMORE;
        // The layout calls onBGARefreshLayoutBeginLoadingMore, which increments the page, so the
        // first load-more asks for page 2.
        mRefreshLayout.beginLoadingMore();

    }

    /**
     * 延迟结束刷新
     */
    @Override
    public void endRefreshOrLoadMore(){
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
        page++;
        onLoadMore(refreshLayout);
        return false;
    }


    @Override
    public void onDestroyView() {
        // Cancelled along with the view, since the runnable works on the view's layout.
        refreshDelayHandler.removeCallbacks(endRefreshRunnable);
        super.onDestroyView();
    }
}
