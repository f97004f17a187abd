/*
 * Lists a store's member packages and opens a package's detail when one is tapped. Refresh
 * handling comes from BaseRefreshActivity. initData calls beginRefreshing, and each onRefresh call
 * runs loadDatas. loadDatas requests up to 100 packages for the routed storeId and replaces the
 * adapter's list. onLoadMore is empty, so there is no paging beyond that first request.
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
import cc.galdavio.youyitong.adapter.MemberPackageAdapter;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VipCardApiInterface;
import cc.galdavio.youyitong.model.VipPackageEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallaria.router.Router;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipPackageActivity extends BaseRefreshActivity {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MemberPackageAdapter adapter;

    @RouterField("storeId")
    int storeId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fills the storeId router field, which both the item click and loadDatas read.
        Router.inject(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MemberPackageAdapter(mContext, new ArrayList<VipPackageEntity>());
        // The empty message applies whenever a refresh delivers no packages.
        adapter.setEmptyMessage("暂无数据");
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                VipPackageEntity entity = (VipPackageEntity) adapter.getItem(position);
                // The detail screen receives the tapped package's setcoinno and this screen's
                // storeId unchanged.
                RouterHelper.getMemberPackageDetailActivityHelper().withSetcoinno(entity.getSetcoinno()).withStoreId(storeId).start(mContext);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        beginRefreshing();
    }

    private void loadDatas() {
        // Asks for page 1 with a size of 100 in one request, and is unbound when the activity is
        // destroyed. The subscriber gets this activity as its refresh host.
        RetrofitWrapper.getInstance().create(VipCardApiInterface.class)
                .getStoreVipPackage(storeId, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<VipPackageEntity>>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<VipPackageEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<VipPackageEntity> vipPackageEntityBaseListResult) {
                        // Each refresh replaces the entire list rather than appending to it.
                        adapter.setNewData(vipPackageEntityBaseListResult.getData());
                    }
                });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_vip_package;
    }

    @Override
    public void onRefresh(View view) {
        loadDatas();
    }

    /**
     * Left empty, so a load-more gesture fetches nothing further.
     */
    @Override
    public void onLoadMore(View view) {

    }
}
