/*
 * Shows a paged list of ticket records on a pull-to-refresh screen. initView builds an empty
 * adapter and the presenter, and initData starts the first refresh. Refresh and load-more both ask
 * the presenter for a page. The answer comes back through onMGL_Ticket_List, which either replaces
 * the list or appends to it.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.gamerecord.adapter.PrizeTickInputAccountRecordAdapter;
import cc.galdavio.youyitong.module.gamerecord.model.TicketIAccountEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.PrizeTickInputAccountPresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.PrizeTickInputAccountReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IPrizeTickInputAccountRecordView;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.rallaria.router.RouterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The prize tickets won in matches that went into the user's account, page by page.
 */
@RouterActivity("prizetickinputaccountrecord")
public class PrizeTickInputAccountRecordActivity extends BaseRefreshActivity implements IPrizeTickInputAccountRecordView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    PrizeTickInputAccountRecordAdapter adapter;
    PrizeTickInputAccountPresenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.prizetick_inputaccount_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with an empty list so the empty message can show before the first
        // answer.
        adapter = new PrizeTickInputAccountRecordAdapter(mContext, new ArrayList<TicketIAccountEntity.TicketIAccountItemEntity>());
        adapter.setEmptyMessage("暂无记录");
        recyclerView.setAdapter(adapter);
        // Created last, since the presenter may call back into this view, which needs the adapter
        // in place.
        presenter = new PrizeTickInputAccountPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        beginRefreshing();
    }

    /**
     * Same call as onLoadMore; the two differ only in what getPage() and getPageSize() return at
     * that moment.
     */
    @Override
    public void onRefresh(View refreshLayout) {
        presenter.getMGL_Ticket_List(getPage(), getPageSize());
    }

    @Override
    public void onLoadMore(View refreshLayout) {
        presenter.getMGL_Ticket_List(getPage(), getPageSize());
    }

    @Override
    public void onMGL_Ticket_List(WrapperResult<TicketIAccountEntity> body) {
        // body.getData() is read without a check, so an answer with no data throws here.
        List<TicketIAccountEntity.TicketIAccountItemEntity> list = body.getData().getList();
        // On a refresh the list is replaced even when it is null. On load-more a null list is
        // skipped, so the rows already shown stay.
        if (isRefresh()) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
    }

    /**
     * Returns a new repository on each call rather than a shared one.
     */
    @Override
    public PrizeTickInputAccountReposity getReposity() {
        return new PrizeTickInputAccountReposity();
    }
}
