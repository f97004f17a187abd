/*
 * Shows the paged list of score activities on a pull-to-refresh screen. initView wires up the
 * recycler view, the adapter and the presenter, and initData starts a refresh through the base
 * class. Both refresh and load-more go through loadData, using the page values the base class
 * keeps. The presenter reports back through onCloundScoreSuccess, which replaces or appends rows
 * depending on whether a refresh is under way.
 */
package cc.galdavio.youyitong.module.cloundscore.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.cloundscore.CloundScoreEntity;
import cc.galdavio.youyitong.module.cloundscore.adapter.CloundScoreAdapter;
import cc.galdavio.youyitong.module.cloundscore.view.ICloundScoreView;
import cc.galdavio.youyitong.module.gamerecord.presenter.CloundScorePresenter;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.RouterActivity;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("ACTIVITY_CLOUNDSCORE")
public class CloundScoreActvivity extends BaseRefreshActivity implements ICloundScoreView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    CloundScorePresenter cloundScorePresenter;


    CloundScoreAdapter cloundScoreAdapter;

    @Override
    protected int getLayout() {
        return R.layout.prizetick_inputaccount_record;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 12dp is converted to pixels for the current screen density before it is used as the item
        // spacing.
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 12), true, true, true, true));
        cloundScoreAdapter = new CloundScoreAdapter(mContext, new ArrayList<>());
        recyclerView.setAdapter(cloundScoreAdapter);
        cloundScorePresenter = new CloundScorePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        beginRefreshing();
    }

    /**
     * Refresh and load-more share this call; which page is fetched is decided by the base class's
     * getPage, not here.
     */
    public void loadData() {
        cloundScorePresenter.cloundScore(getPage(), getPageSize());
    }


    @Override
    public void onRefresh(View view) {
        loadData();
    }

    @Override
    public void onLoadMore(View view) {
        loadData();
    }

    @Override
    public void onCloundScoreSuccess(List<CloundScoreEntity> cloundScoreEntities) {
        // A refresh swaps in the new first page, while a load-more result is appended after the
        // rows already shown.
        if (isRefresh()) {
            cloundScoreAdapter.setNewData(cloundScoreEntities);
        } else {
            cloundScoreAdapter.addData(cloundScoreEntities);
        }
    }
}
