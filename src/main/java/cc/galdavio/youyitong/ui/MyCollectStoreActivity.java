/*
 * Lists the user's saved stores page by page and opens a store's detail page when a row is tapped.
 * onCreate registers on EventBus and builds the list. initData and both refresh callbacks call
 * getMyCollect, and a status event of type 202 calls initData again. The empty-list message is
 * chosen once, at setup, from whether a login token is stored.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StoreAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.model.StoreItemEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered with the router under "my_collect".
 */
@RouterActivity("my_collect")
public class MyCollectStoreActivity extends BaseRefreshActivity {

    @BindView(R.id.rcv_collect)
    RecyclerView rcvCollect;

    private StoreAdapter adapter;
    /**
     * The adapter's data list. A refresh replaces it with the response's list, and load-more
     * extends it; either way the result is handed back to setNewData.
     */
    private List<StoreItemEntity> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, so the bus stops delivering events
        // to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        initview();
    }

    private void initview() {
        adapter = new StoreAdapter(mContext, list);
        // The token is checked only here, so logging in later does not change the empty message
        // while this activity lives.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            adapter.setEmptyMessage("亲！你还没有登录");
        } else {
            adapter.setEmptyMessage("亲！你还没有开始收藏额");
        }
        rcvCollect.setLayoutManager(new LinearLayoutManager(mContext));
        rcvCollect.setAdapter(adapter);
        // Adds spacing of 10 dp, converted to pixels for this device; the four flags are passed as
        // given to SpacesItemDecoration.
        rcvCollect.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 10), false, false, false, true));
        rcvCollect.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field through MyCollectStoreActivity.this,
                // because the callback's own parameter has the same name.
                StoreItemEntity item = MyCollectStoreActivity.this.adapter.getItem(position);
                RouterHelper.getStoreDetailActivityHelper().withStoreId(item.getStore_id()).start(mContext);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        getMyCollect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataStatusEvent statusEvent) {
        if (statusEvent.type == 202) {
            // initData runs super.initData and then getMyCollect with the page state the base
            // class holds at that moment.
            initData();
        }
    }

    private void getMyCollect() {
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .myCollect(getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<StoreItemEntity>>())
                .compose(this.<BaseListResult<StoreItemEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<StoreItemEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<StoreItemEntity> result) {
                        // A null data list skips the update entirely, leaving the current rows as
                        // they are.
                        if (result.getData() != null) {
                            if (isRefresh()) {
                                list = result.getData();
                                adapter.setNewData(list);
                            } else {
                                // Load-more appends to the accumulated list and passes the whole
                                // list back to setNewData. For example, 10 shown rows plus a page
                                // of 10 gives 20 rows in load order.
                                list.addAll(result.getData());
                                adapter.setNewData(list);
                            }
                            // Redraws all rows after either branch.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(View view) {
        getMyCollect();
    }

    @Override
    public void onLoadMore(View view) {
        getMyCollect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister comes after super.onDestroy, the reverse of the order used in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
    }
}
