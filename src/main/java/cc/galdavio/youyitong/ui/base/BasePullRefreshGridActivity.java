/*
 * This is the paging state for grid pages. page starts at 1, grows by one on each onLoad and
 * returns to 1 on onRefresh. The refresh and loadMore flags tell the answer handler whether to
 * replace the grid or add to it. The controller made in setContentView shows the spinner and holds
 * off further loads until stopRefreshOrLoadMore.
 */
package cc.galdavio.youyitong.ui.base;

import android.widget.GridView;

import cc.galdavio.youyitong.R;

/**
 * Base of the older grid pages: as BasePullRefreshListActivity, with a GridView of the id
 * grid_view in the layout.
 */
public abstract class BasePullRefreshGridActivity extends CustomTitleBarActivity implements PullRefreshController.Pages {

    protected int page = 1;
    protected int num = 10;

    private GridView gridView;
    private PullRefreshController pullRefreshController;
    /**
     * Starts false, unlike the list base, so a first load made before any onRefresh reads as
     * neither refresh nor load-more.
     */
    private boolean refresh;
    private boolean loadMore;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The controller exists only after this, so onRefresh, onLoad and stopRefreshOrLoadMore
        // must not run before setContentView.
        gridView = (GridView) findViewById(R.id.grid_view);
        pullRefreshController = new PullRefreshController(gridView, this);
    }

    public GridView getGridView() {
        return gridView;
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
}
