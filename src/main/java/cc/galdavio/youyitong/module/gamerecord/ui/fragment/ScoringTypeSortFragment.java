/*
 * Shows two lists of scoring-type sort rows inside a pull-to-refresh fragment: the user's own rows
 * and other rows. initView reads "DATE_TYPE" and "model" from the arguments, creates the presenter
 * and both adapters, and turns off load-more. initData then queues a refresh, and onRefresh asks
 * the presenter for the data. The presenter reports back through onScoringTypeSortSuccess, which
 * fills each adapter from one of the entity's two lists. A failure leaves both lists as they were.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.adapter.ScoringTypeSortAdapter;
import cc.galdavio.youyitong.module.gamerecord.model.ScoringTypeSortEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.ScoringTypeSortPresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameRecordReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IScoringTypeSortView;
import cc.galdavio.youyitong.sflview.BaseRefreshRJFragment;

import java.util.ArrayList;

public class ScoringTypeSortFragment extends BaseRefreshRJFragment implements IScoringTypeSortView {
    @BindView(R.id.recycler_view_mine)
    RecyclerView recycler_view_mine;
    @BindView(R.id.recycler_view_other)
    RecyclerView recycler_view_other;
    ScoringTypeSortAdapter mine_adapter, other_adapter;
    private String model;
    private int dataType;

    public ScoringTypeSortFragment() {
    }

    public static ScoringTypeSortFragment getInstance(Bundle bundle) {
        ScoringTypeSortFragment scoringTypeSortFragment = new ScoringTypeSortFragment();
        scoringTypeSortFragment.setArguments(bundle);
        return scoringTypeSortFragment;
    }

    ScoringTypeSortPresenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_scoringtypesortmodesort;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        presenter = new ScoringTypeSortPresenter(this);
        // The fragment needs a non-null Bundle, as getInstance sets from its argument. The key
        // must be spelled exactly "DATE_TYPE"; when it is absent, dataType falls back to 0.
        dataType = getArguments().getInt("DATE_TYPE", 0);
        model = getArguments().getString("model");
        initRv();
        // The data comes in a single request, so load-more is turned off and onLoadMore is left
        // empty.
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    private void initRv() {

        mine_adapter = new ScoringTypeSortAdapter(mContext, new ArrayList<>());
        recycler_view_mine.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view_mine.setAdapter(mine_adapter);
        other_adapter = new ScoringTypeSortAdapter(mContext, new ArrayList<>());
        recycler_view_other.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view_other.setAdapter(other_adapter);
    }

    @Override
    protected void initData() {
        // Posting to swipeToLoadLayout runs the refresh from the layout's message queue, after the
        // current setup pass, rather than inside initData itself.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                beginRefreshing();
            }
        });
    }

    private void loadData() {
        presenter.scoringTypeSort(model, dataType);
    }

    @Override
    public void onLoadMore(View view) {

    }

    @Override
    public void onRefresh(View view) {
        loadData();
    }

    @Override
    public GameRecordReposity getReposity() {
        // Each call builds a fresh repository instance.
        return new GameRecordReposity();
    }

    @Override
    public void onScoringTypeSortSuccess(ScoringTypeSortEntity body) {
        // setNewData replaces the rows. lists_uid goes to the upper "mine" list and lists goes to
        // the "other" list, so swapping them would swap what the two RecyclerViews show.
        mine_adapter.setNewData(body.getLists_uid());
        other_adapter.setNewData(body.getLists());
    }

    @Override
    public void onScoringTypeSortFaild(String message) {

    }
}
