/*
 * Lists the ticket moves for either the platform or one store. The router fills orgin and store_id
 * from the launch extras. initData hands both to the presenter once, and the single answer
 * replaces the list. There is no paging or refresh here.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.adapter.PrizeTickInputPlatStoreAccountRecordAdapter;
import cc.galdavio.youyitong.module.gamerecord.model.PlatStoreRecordEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.PrizeTickInputPlatStoreAccountRecordPresenter;
import cc.galdavio.youyitong.module.gamerecord.view.IPrizeTickInputPlatStoreAccountRecordView;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticket moves (won and exchanged) of the platform (orgin 1) or of one store (orgin 2 with
 * store_id).
 */
@RouterActivity("activity_prizetickinputplatstoreaccountrecord")
public class PrizeTickInputPlatStoreAccountRecordActivity extends BaseToolBarActivity implements IPrizeTickInputPlatStoreAccountRecordView {

    /**
     * Filled by the router; the callers in this document pass 1 for the platform and 2 for a
     * store.
     */
    @RouterField("orgin")
    int orgin;
    /**
     * Set only by the store link. The platform link does not pass it, so it keeps its default 0
     * unless the router sets it.
     */
    @RouterField("store_id")
    int store_id;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    PrizeTickInputPlatStoreAccountRecordAdapter adapter;
    PrizeTickInputPlatStoreAccountRecordPresenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_prizetickinputplatstoreaccountrecord;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PrizeTickInputPlatStoreAccountRecordAdapter(mContext, new ArrayList<PlatStoreRecordEntity>());
        adapter.setEmptyMessage("暂无记录");
        recyclerView.setAdapter(adapter);
        // Built after the adapter, since the success callback writes to the adapter.
        presenter = new PrizeTickInputPlatStoreAccountRecordPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs once per screen creation, after initView, so the adapter and presenter exist.
        presenter.newTicketList(orgin, store_id);
    }

    @Override
    public void onNEWTicketListGetSuccess(List<PlatStoreRecordEntity> body) {
        // Replaces the list, so the empty message shows when body is empty.
        adapter.setNewData(body);
    }

    /**
     * Failures are ignored; the list stays as it was, empty on the first load.
     */
    @Override
    public void onNEWTicketListGetFaild(String message) {
    }
}
