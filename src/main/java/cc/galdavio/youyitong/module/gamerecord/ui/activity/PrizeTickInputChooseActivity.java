/*
 * Hub screen for the user's prize tickets. One presenter call loads the platform count, the store
 * count and the per-store list. The answer is kept in ticketEntity, and the exchange links need
 * it. Record links open other screens directly. Exchange links start for a result, and a RESULT_OK
 * answer triggers the same presenter call again, so the counts shown follow the exchange.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.adapter.PrizeTickInputChooseAdapter;
import cc.galdavio.youyitong.module.gamerecord.model.PlatStoreTicketEntity;
import cc.galdavio.youyitong.module.gamerecord.model.TicketStoreEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.PersonalTicketInAccountPersenter;
import cc.galdavio.youyitong.module.gamerecord.view.IPersonalTicketInAccountView;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;

import java.util.ArrayList;

/**
 * The user's prize tickets: the platform's, with their record and their exchange for points, the
 * record of tickets won in matches, and each store's tickets with the same two links. After an
 * exchange the counts are loaded again.
 */
@RouterActivity("activity_prizetickinputchoose")
public class PrizeTickInputChooseActivity extends BaseToolBarActivity implements IPersonalTicketInAccountView {

    /**
     * Shared by the platform and store exchange launches, so either one's success refreshes the
     * whole screen.
     */
    public static final int REQUEST_EXCHANGE = 1;

    @BindView(R.id.tv_plat_ticket_num)
    TextView tvPlatTicketNum;
    @BindView(R.id.tv_store_ticket_num)
    TextView tvStoreTicketNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    PrizeTickInputChooseAdapter adapter;
    PersonalTicketInAccountPersenter presenter;
    /**
     * The last answer; null until the first one arrives.
     */
    PlatStoreTicketEntity ticketEntity;

    @Override
    protected int getLayout() {
        return R.layout.activity_prizetickinputchoose;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Starts empty, so the empty message shows until stores arrive or when the list stays
        // empty.
        adapter = new PrizeTickInputChooseAdapter(mContext, new ArrayList<TicketStoreEntity>());
        adapter.setEmptyMessage("暂无门店奖票");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Taps on child views of a store row arrive here. position indexes the adapter's current
        // data, which setNewData replaces on each load.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TicketStoreEntity store = (TicketStoreEntity) adapter.getData().get(position);
                if (view.getId() == R.id.tv_prizetickRecord) {
                    // orgin 2 together with store_id asks the record screen for this store's
                    // moves.
                    RouterHelper.getPrizeTickInputPlatStoreAccountRecordActivityHelper().withOrgin(2)
                            .withStore_id(store.getStore_id()).start(mContext);
                } else if (view.getId() == R.id.tv_exchange_integral) {
                    // The store's count and rate come from the row's entity; rate is passed on as
                    // its decimal string.
                    RouterHelper.getTickeyToScoreActivityHelper().withOrgin(2).withStore_id(store.getStore_id())
                            .withTicketCount(store.getTicket_num()).withRate(store.getRate())
                            .startForResult(PrizeTickInputChooseActivity.this, REQUEST_EXCHANGE);
                }
            }
        });
        presenter = new PersonalTicketInAccountPersenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load happens only when checkLogin() returns true. Otherwise the counts stay
        // unset until an exchange result triggers a reload.
        if (checkLogin()) {
            presenter.personTicketInAccount();
        }
    }

    /**
     * Bound to three views through PrizeTickInputChooseActivity_ViewBinding; the id tells which
     * was tapped.
     */
    @OnClick({R.id.tv_plat_record, R.id.tv_plat_exchange, R.id.tv_input_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_plat_record:
                // orgin 1 with no store_id asks for the platform's record.
                RouterHelper.getPrizeTickInputPlatStoreAccountRecordActivityHelper().withOrgin(1).start(mContext);
                break;
            case R.id.tv_plat_exchange:
                // The count and rate come from the last answer, so a tap before the first answer
                // does nothing.
                if (ticketEntity != null) {
                    RouterHelper.getTickeyToScoreActivityHelper().withOrgin(1)
                            .withTicketCount(ticketEntity.getPlat_ticket_num()).withRate(ticketEntity.getPlat_rate())
                            .startForResult(this, REQUEST_EXCHANGE);
                }
                break;
            case R.id.tv_input_record:
                // Opens the matches record screen with no extras.
                RouterHelper.getPrizeTickInputAccountRecordActivityHelper().start(mContext);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed exchange leaves the old counts on screen.
        if (requestCode == REQUEST_EXCHANGE && resultCode == RESULT_OK) {
            presenter.personTicketInAccount();
        }
    }

    @Override
    public void onPersonalTicketInAccountGetSuccess(PlatStoreTicketEntity body) {
        // Kept so the platform exchange link can read the count and rate later.
        ticketEntity = body;
        // Adding "" turns the number into a String. This way setText shows the number itself,
        // where setText with a bare int would look up a string resource.
        tvPlatTicketNum.setText(body.getPlat_ticket_num() + "");
        tvStoreTicketNum.setText(body.getStore_ticket_num() + "");
        // Replaces the whole store list with the new answer's list.
        adapter.setNewData(body.getStore_list());
    }

    /**
     * Failures are ignored; the views keep whatever the last success set.
     */
    @Override
    public void onPersonalTicketInAccountGetFaild(String message) {
    }
}
