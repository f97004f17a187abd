package cc.galdavio.youyitong.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * The pull-refresh part of the BasePullRefresh* pages: it puts their list (or grid) into a
 * SwipeRefreshLayout, so pulling down calls onRefresh(), and calls onLoad() when the list is
 * scrolled to its end while no request is running.
 */
final class PullRefreshController implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    interface Pages {
        void onRefresh();

        void onLoad();
    }

    private final Pages pages;
    private final SwipeRefreshLayout refreshLayout;
    private boolean loading;

    PullRefreshController(AbsListView list, Pages pages) {
        this.pages = pages;
        ViewGroup parent = (ViewGroup) list.getParent();
        if (parent instanceof SwipeRefreshLayout) {
            refreshLayout = (SwipeRefreshLayout) parent;
        } else {
            refreshLayout = new SwipeRefreshLayout(list.getContext());
            int index = parent.indexOfChild(list);
            ViewGroup.LayoutParams params = list.getLayoutParams();
            parent.removeViewAt(index);
            refreshLayout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(refreshLayout, index, params);
        }
        refreshLayout.setOnRefreshListener(this);
        list.setOnScrollListener(this);
    }

    /** A request of the first page or of the next one has started. */
    void start(boolean refresh) {
        loading = true;
        if (refresh) {
            refreshLayout.setRefreshing(true);
        }
    }

    void stop() {
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        pages.onRefresh();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !loading && view.getCount() > 0
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            pages.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
