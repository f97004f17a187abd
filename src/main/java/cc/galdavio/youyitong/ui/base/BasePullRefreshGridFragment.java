package cc.galdavio.youyitong.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;

import org.droidparts.fragment.support.v4.Fragment;

/**
 * Base of the older fragments with a pulled grid: their view holds a GridView of the id grid_view
 * (not as the root view); pulling it down calls onRefresh() (first page) and scrolling to its end
 * onLoad() (next page), as in the BasePullRefresh* activities.
 */
public abstract class BasePullRefreshGridFragment extends Fragment implements PullRefreshController.Pages {

    protected Activity mParentActivity;
    protected AppContext appContext;
    protected int page = 1;
    protected int num = 10;

    private GridView gridView;
    private PullRefreshController pullRefreshController;
    private boolean refresh;
    private boolean loadMore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mParentActivity = getActivity();
        appContext = (AppContext) context.getApplicationContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (GridView) view.findViewById(R.id.grid_view);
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
