package cc.galdavio.youyitong.ui.base;

import android.widget.GridView;

import cc.galdavio.youyitong.R;

/**
 * Base of the older grid pages: as BasePullRefreshListActivity, with a GridView of the id
 * grid_view in the layout.
 */
public abstract class BasePullRefreshGridActivity extends CustomTitleBarActivity implements PullRefreshView.Pages {

    protected int page = 1;
    protected int num = 10;

    private GridView gridView;
    private PullRefreshView pullRefreshView;
    private boolean refresh;
    private boolean loadMore;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        gridView = (GridView) findViewById(R.id.grid_view);
        pullRefreshView = new PullRefreshView(gridView, this);
    }

    public GridView getGridView() {
        return gridView;
    }

    @Override
    public void onRefresh() {
        page = 1;
        refresh = true;
        loadMore = false;
        pullRefreshView.start(true);
    }

    @Override
    public void onLoad() {
        page++;
        refresh = false;
        loadMore = true;
        pullRefreshView.start(false);
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void stopRefreshOrLoadMore() {
        pullRefreshView.stop();
    }
}
