package cc.galdavio.youyitong.ui.base;

import android.widget.ListView;

import cc.galdavio.youyitong.R;

/**
 * Base of the older list pages. Their layout holds a ListView with the id list_view; pulling it
 * down calls onRefresh() (first page) and scrolling to its end onLoad() (next page). Subclasses
 * call super first, then request page `page` of `num` rows, and on the answer call
 * stopRefreshOrLoadMore() and use isRefresh()/isLoadMore() to replace or extend the list.
 */
public abstract class BasePullRefreshListActivity extends CustomTitleBarActivity implements PullRefreshController.Pages {

    protected int page = 1;
    protected int num = 10;

    private ListView listView;
    private PullRefreshController pullRefreshController;
    /** A page starts as a refresh: a first load made without onRefresh() becomes the new list. */
    private boolean refresh = true;
    private boolean loadMore;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        listView = (ListView) findViewById(R.id.list_view);
        pullRefreshController = new PullRefreshController(listView, this);
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void onRefresh() {
        page = 1;
        refresh = true;
        loadMore = false;
        pullRefreshController.start(true);
    }

    @Override
    public void onLoad() {
        page++;
        refresh = false;
        loadMore = true;
        pullRefreshController.start(false);
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void stopRefreshOrLoadMore() {
        pullRefreshController.stop();
    }

    public void stopRefresh() {
        pullRefreshController.stop();
    }
}
