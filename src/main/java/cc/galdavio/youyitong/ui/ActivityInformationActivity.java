/*
 * Lists a store's activity news items in a paged pull-to-refresh list, and opens a tapped item's
 * link in a web detail screen. initData injects storeId from the route and then starts refreshing.
 * Both the refresh and load-more callbacks send the same request, using the base class's current
 * page and page size. The subscriber replaces the data on refresh and appends it on load-more. It
 * updates both the list field and the adapter each time, then rebinds the whole list.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.ActivityInformationAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.model.ActivityInformationEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商家活动资讯列表
 */
@RouterActivity("store_information")
public class ActivityInformationActivity extends BaseRefreshActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ActivityInformationAdapter adapter;
    /**
     * On refresh this field takes the server's list while the adapter receives a copy, so the two
     * are separate lists. Load-more then appends the same page to each.
     */
    private List<ActivityInformationEntity> list;

    /**
     * Filled by Router.inject from the "storeId" route parameter and sent with every page request.
     * It is 0 until injection.
     */
    @RouterField("storeId")
    private int storeId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        list = new ArrayList<>();
        adapter = new ActivityInformationAdapter(mContext, list);
        adapter.setEmptyMessage("暂无资讯");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Negative positions are ignored, so no item lookup happens for them.
                if (position < 0) {
                    return;
                }
                // The outer class name is needed because the callback's own adapter parameter
                // shadows the field.
                ActivityInformationEntity item = ActivityInformationActivity.this.adapter.getItem(position);
                RouterHelper.getWebDetailActivityHelper().withTitle("资讯详细")
                        .withUrl(item.getLink())
                        .start(mContext);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Router.inject(this);
        // storeId has to be injected before refreshing starts, because the request reads it.
        beginRefreshing();
    }

    private void loadActivityInformation() {
        // The request runs on the io scheduler and delivers on the main thread. HttpResultFunc
        // maps the response before it reaches the subscriber. bindUntilEvent(DESTROY) stops
        // delivery once the activity is destroyed.
        RetrofitWrapper.getInstance().create(ApiInterface.class).getStoreActivity(storeId, 1, getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<ActivityInformationEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<ActivityInformationEntity> result) {
                        // isRefresh picks the branch: true replaces all shown items, and false
                        // appends the new page after the existing ones.
                        if (isRefresh()) {
                            list = result.getData();
                            adapter.setNewData(new ArrayList<>(list));
                        } else {
                            list.addAll(result.getData());
                            adapter.addData(result.getData());
                        }
                        // A full rebind runs after either branch.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh(View view) {
        loadActivityInformation();
    }

    @Override
    public void onLoadMore(View view) {
        loadActivityInformation();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_information;
    }
}
