/*
 * Shows the user's coin balance in a list header and a paged list of coin records grouped by
 * DataServer.getIntegralData. onCreate builds the header and the adapter, and initData starts
 * refreshing. onRefresh and onLoadMore both call getIntegral, which updates the balance text and
 * then replaces or appends grouped rows. The raw records are also kept in list, so each appended
 * page can be grouped relative to the last record already loaded.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.IntegralAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.DataServer;
import cc.galdavio.youyitong.model.IntegralContent;
import cc.galdavio.youyitong.result.IntegralResult;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered with the router under "my_coin".
 */
@RouterActivity("my_coin")
public class MyCoinActivity extends BaseRefreshActivity {

    @BindView(R.id.rcv_coin)
    RecyclerView rcvCoin;

    /**
     * Inflated in initHeadView and added as the adapter's header, so it scrolls with the records;
     * the three text views below live inside it.
     */
    private View headView;
    private TextView arcadeGame;
    private TextView coinNumber;
    private TextView coinRecharge;

    private IntegralAdapter integralAdapter;

    /**
     * Holds the raw records in load order. A refresh replaces it, load-more extends it, and its
     * last record's add_time anchors the grouping of the next page. Starting empty makes the
     * initial adapter data the grouping of no records with anchor 0.
     */
    private List<IntegralContent> list=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initview uses the bound rcvCoin, so it runs after super.onCreate.
        initview();
    }

    /**
     * 初始化页面
     */
    private void initview() {
        // The header must exist before addHeaderView is called below.
        initHeadView();
        rcvCoin.setLayoutManager(new LinearLayoutManager(mContext));
        integralAdapter = new IntegralAdapter(DataServer.getIntegralData(list,0),2);

        integralAdapter.addHeaderView(headView);

        rcvCoin.setAdapter(integralAdapter);
    }

    //初始化headView
    private void initHeadView() {
        // Inflated with no parent; the header's text views are then looked up on headView itself,
        // not on the activity layout.
        headView = LinearLayout.inflate(mContext, R.layout.my_coin_header, null);
        arcadeGame = (TextView) headView.findViewById(R.id.tv_arcade_game);
        coinNumber = (TextView) headView.findViewById(R.id.tv_coin_number);
        coinRecharge = (TextView) headView.findViewById(R.id.tv_coin_recharge);
        // The arcade-game text opens the machine screen, and the recharge text opens the coin
        // recharge screen.
        arcadeGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.getMachineActivityHelper().start(mContext);
            }
        });
        coinRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.getCoinRechargeActivityHelper().start(mContext);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Unlike the other list screens, the first load goes through the base class's refresh flow
        // instead of calling the request directly.
        beginRefreshing();
    }

    private void getIntegral() {
        // Fetches one page of records with a fixed first argument of 2 plus the base class's page
        // and page size. Results arrive on the main thread and are dropped once the activity is
        // destroyed.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .getIntegralList(2,getPage(),getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<IntegralResult>())
                .compose(this.<IntegralResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<IntegralResult>(this) {
                    @Override
                    public void onNext(IntegralResult result) {
                        // Only retCode 0 is handled; any other code leaves the balance and the
                        // rows unchanged.
                        if (result.getRetCode() == 0) {
                            // The balance is rewritten on every successful page, including
                            // load-more pages.
                            coinNumber.setText(String.valueOf(result.getCoin()));
                            if (isRefresh()) {
                                // On refresh, list becomes the response's own list object, so
                                // later load-more pages are appended into that same object.
                                list = result.getData();

                                integralAdapter.setNewData(DataServer.getIntegralData(list, 0));
                            } else {
                                // Group the new page relative to the last loaded record's time
                                integralAdapter.addData(DataServer.getIntegralData(result.getData(),
                                        list.isEmpty() ? 0 : list.get(list.size()-1).getAdd_time()));
                                // Appended after grouping, so the anchor above is the previous
                                // page's last record. With no record loaded yet, 0 is used as on
                                // refresh.
                                list.addAll(result.getData());
                            }
                            // Runs after both setNewData and addData, so every row, including the
                            // header, is redrawn.
                            integralAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(View view) {
        getIntegral();
    }

    @Override
    public void onLoadMore(View view) {
        getIntegral();
    }

}
