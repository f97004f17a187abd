/*
 * Lists the packages of one store and opens a package's detail page with the package and store
 * ids. Packages for which isSkill is true open only once isSkillStarted is true; before that a
 * message is shown. The first page loads through beginRefreshing, and both refresh and load-more
 * call loadDatas. The activity keeps its own list, mList, in step with the adapter's.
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
import cc.galdavio.youyitong.adapter.StorePackageNewAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.model.StorePackageEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("store_package")
public class StorePackageActivity extends BaseRefreshActivity {


    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    private StorePackageNewAdapter mAdapter;

    /**
     * Sent with each page request and passed on to the detail page alongside the package id.
     */
    @RouterField("storeId") private int storeId;
    /**
     * Kept in step with the adapter: replaced on refresh, extended on load-more.
     */
    private List<StorePackageEntity> mList = new ArrayList<>();

    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // mList is passed here directly; from the first refresh on, the adapter holds a copy
        // instead.
        mAdapter = new StorePackageNewAdapter(mContext, mList);
        mAdapter.setEmptyMessage("暂无数据");
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                StorePackageEntity packageEntity = (StorePackageEntity) adapter.getItem(position);
                // Three cases: isSkill false opens the page; isSkill and isSkillStarted both true
                // opens it too; isSkill true but not started only shows a message.
                if (packageEntity.isSkill()) {
                    if (packageEntity.isSkillStarted()) {
                        RouterHelper.getPackageDetailActivityHelper().withPackageId(packageEntity.getId()).withStoreId(storeId).start(mContext);
                    } else {
                        showMessage("秒杀暂未开始");
                    }
                } else {
                    RouterHelper.getPackageDetailActivityHelper().withPackageId(packageEntity.getId()).withStoreId(storeId).start(mContext);
                }
            }
        });

    }

    @Override protected void initData() {
        super.initData();
        beginRefreshing();
    }

    private void loadDatas() {
        // The page number and size come from the base refresh class, which also decides through
        // isRefresh whether a response replaces or extends the list.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .getStorePackages(storeId, getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.<BaseListResult<StorePackageEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<StorePackageEntity>>(this) {
                    @Override public void onNext(BaseListResult<StorePackageEntity> coupons) {
                        if (isRefresh()) {
                            // The adapter is given a copy, so adding a page to mList doesn't add it
                            // to the adapter twice.
                            mList = coupons.getData();
                            mAdapter.setNewData(new ArrayList<>(mList));
                        } else {
                            // The same page is added to both lists, e.g. 10 rows held and 10
                            // received gives 20 in each.
                            mList.addAll(coupons.getData());
                            mAdapter.addData(coupons.getData());
                        }
                    }
                });
    }

    @Override public void onRefresh(View view) {
        loadDatas();
    }

    @Override public void onLoadMore(View view) {
        loadDatas();
    }

    @Override protected int getLayout() {
        return R.layout.activity_store_package;
    }
}
