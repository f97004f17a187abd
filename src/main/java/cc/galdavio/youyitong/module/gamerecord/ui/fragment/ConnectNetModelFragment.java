/*
 * Shows a paged list of ranking rows for the model named in the fragment arguments. Refresh and
 * load-more both call the same loader, and the page and page size come from the refreshing base
 * class. The presenter delivers each page to onGameSortName, which replaces the rows on a refresh
 * and appends them otherwise. Each row has a button that opens the fight record detail screen with
 * that row's game log id and ranking.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.basemodel.SecondBaseListResult;
import cc.galdavio.youyitong.module.gamerecord.adapter.ConnectNetModelAdapter;
import cc.galdavio.youyitong.module.gamerecord.model.GameRankingItemEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.GameSortNamePresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameSortNameReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IGameSortNameView;
import cc.galdavio.youyitong.sflview.BaseRefreshRJFragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rallaria.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

public class ConnectNetModelFragment extends BaseRefreshRJFragment implements IGameSortNameView {

    /**
     * Read from the "model" argument in initView and sent with every page request.
     */
    String model;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    ConnectNetModelAdapter adapter;

    private GameSortNamePresenter presenter;

    /**
     * The bundle should carry a "model" string, because getString returns null when the key is
     * absent.
     */
    public static ConnectNetModelFragment getInstance(Bundle bundle) {
        ConnectNetModelFragment listFragment = new ConnectNetModelFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_singlemodesort;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // The model and the adapter are prepared before the presenter is created, so both exist
        // when the first result arrives.
        initBundle();
        initRv();
        presenter = new GameSortNamePresenter(this);
    }

    private void initBundle() {
        model = getArguments().getString("model");
    }

    private void initRv() {
        // Starts with an empty list, so the empty message shows until the first page fills it.
        adapter = new ConnectNetModelAdapter(mContext, new ArrayList<GameRankingItemEntity>()) {
            @Override
            public void onCallBack(BaseViewHolder helper, GameRankingItemEntity dataBean) {
                helper.setText(R.id.tv_ticket_num, dataBean.getTicket_num() + "");
                helper.setText(R.id.tv_Ranking, dataBean.getRanking() + "");
                // The listener is set again each time a row is bound, because rows are recycled.
                // Each listener captures the entity for the row being bound at that moment.
                helper.getView(R.id.tv_saw_gamerecord).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterHelper.getFightRecordDetailActivityHelper().withGame_log_id(dataBean.getGame_log_id())
                                .withRanking(dataBean.getRanking())
                                .start(mContext);
                    }
                });
            }
        };
        adapter.setEmptyMessage("暂无数据");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        beginRefreshing();
    }

    public void loadGameSortName() {
        // The second argument is always 2. Because page and page size are read from the base class
        // on every call, this one method serves both refresh and load-more.
        presenter.gameSortName(model, 2, getPage(), getPageSize());
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    public void onRefresh(View refreshView) {
        loadGameSortName();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        loadGameSortName();
    }

    @Override
    public void onGameSortName(SecondBaseListResult<GameRankingItemEntity> data) {
        List<GameRankingItemEntity> listDatas = data.getData();
        // On a successful refresh the page replaces the rows, even when it is null or empty. A
        // null or empty load-more page changes nothing.
        if (isRefresh()) {
            if (data.isSuccess()) {
                adapter.setNewData(listDatas != null ? listDatas : new ArrayList<GameRankingItemEntity>());
            }
        } else if (listDatas != null && listDatas.size() > 0) {
            adapter.addData(listDatas);
        }
    }

    @Override
    public GameSortNameReposity getReposity() {
        // Returns a new repository on every call.
        return new GameSortNameReposity();
    }

}
