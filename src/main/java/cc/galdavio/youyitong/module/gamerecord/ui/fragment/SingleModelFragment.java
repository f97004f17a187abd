/*
 * Shows a paged list of game ranking entries for one model. Each row has a button that opens the
 * game record detail screen for that row's game_log_id. initView reads "model", builds the adapter
 * and creates the presenter, and initData starts a refresh. Refresh and load-more both call
 * loadGameSortName, which sends the current page and page size from the base class. Results come
 * back through onGameSortName, which replaces the rows on refresh and appends them on load-more.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.basemodel.SecondBaseListResult;
import cc.galdavio.youyitong.module.gamerecord.adapter.SingleModelAdapter;
import cc.galdavio.youyitong.module.gamerecord.model.GameRankingItemEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.GameSortNamePresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameSortNameReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IGameSortNameView;
import cc.galdavio.youyitong.sflview.BaseRefreshRJFragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rallaria.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

public class SingleModelFragment extends BaseRefreshRJFragment implements IGameSortNameView {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    String model;
    GameSortNamePresenter presenter;
    SingleModelAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_singlemodesort;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    public SingleModelFragment() {
    }

    public static SingleModelFragment getInstance(Bundle bundle) {
        SingleModelFragment singleModelFragment = new SingleModelFragment();
        singleModelFragment.setArguments(bundle);
        return singleModelFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        initBundle();
        initRv();
        // The presenter is created here, before initData starts any refresh, because
        // loadGameSortName dereferences it.
        presenter = new GameSortNamePresenter(this);
    }

    private void initBundle() {
        model = getArguments().getString("model");
    }

    private void initRv() {

        adapter = new SingleModelAdapter(mContext, new ArrayList<GameRankingItemEntity>()) {
            @Override
            public void onCallBack(BaseViewHolder holder, final GameRankingItemEntity dataBean) {
                holder.getView(R.id.tv_saw_gamerecord).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterHelper.getGameRecordDetailActivityHelper().withGame_log_id(dataBean.getGame_log_id()).start(mContext);
                    }
                });
            }
        };
        // This message is shown when the adapter holds no rows.
        adapter.setEmptyMessage("暂无数据");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        beginRefreshing();
    }

    public void loadGameSortName() {
        // getPage() and getPageSize() are read when the call is made, so each refresh or load-more
        // requests whatever page the base class is on at that moment.
        presenter.gameSortName(model, 1, getPage(), getPageSize());
    }

    @Override
    public void onRefresh(View view) {
        loadGameSortName();
    }

    @Override
    public void onLoadMore(View view) {
        loadGameSortName();
    }

    @Override
    public void onGameSortName(SecondBaseListResult<GameRankingItemEntity> body) {
        List<GameRankingItemEntity> lists = body.getData();
        // A successful refresh replaces the rows, clearing them when the page is null or empty;
        // load-more appends a non-empty page after the existing ones.
        if (isRefresh()) {
            // When a refresh is not successful, setNewData is skipped and the old rows stay on
            // screen.
            if (body.isSuccess()) {
                adapter.setNewData(lists != null ? lists : new ArrayList<GameRankingItemEntity>());
            }
        } else if (lists != null && lists.size() > 0) {
            // Load-more does not check isSuccess, so any non-empty data is appended.
            adapter.addData(lists);
        }
    }

    @Override
    public GameSortNameReposity getReposity() {
        return new GameSortNameReposity();
    }
}
