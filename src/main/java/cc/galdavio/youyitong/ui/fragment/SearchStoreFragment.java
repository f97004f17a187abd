/*
 * Lists store search results one per row and opens a store's detail screen when a row is tapped.
 * searchByKeyword keeps the keyword in keywork and starts the base class's refresh. Both onRefresh
 * and onLoadMore call search, which asks the store search endpoint for the base class's current
 * page and page size. The response replaces the list on a refresh and is appended otherwise. The
 * subscription ends when the fragment is destroyed.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cc.galdavio.youyitong.model.StoreItemEntity;
import cc.galdavio.youyitong.ui.SearchActivity;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchStoreFragment extends BaseRefreshFragment implements SearchActivity.SearchInterface{


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private StoreAdapter adapter;

    /**
     * Holds the keyword from the most recent searchByKeyword call. It stays null before that call,
     * and each further page is fetched with the same value.
     */
    private String keywork;


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        adapter = new StoreAdapter(mContext, new ArrayList<>());
        adapter.setEmptyMessage("没有搜索到相关门店");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 8),false,false,false,true));
        recyclerView.setAdapter(adapter);
        // Inside the listener, the adapter parameter hides the field, hence the explicit
        // SearchStoreFragment.this.adapter. The store id of the row at the clicked position is
        // what the detail screen receives.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                int store_id = SearchStoreFragment.this.adapter.getItem(position).getStore_id();
                RouterHelper.getStoreDetailActivityHelper().withStoreId(store_id).start(mContext);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search_store;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void searchByKeyword(String keywork) {
        this.keywork = keywork;
        beginRefreshing();
    }

    /**
     * 搜索按关键字查询
     */
    private void search(){
        // The network call runs on an IO thread, and the result comes back on the main thread so
        // the adapter can be changed. bindUntilEvent(DESTROY) cuts the subscription off when the
        // fragment is destroyed.
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .searchStore(1,keywork,0,getPage(),getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map( new HttpResultFunc<BaseListResult<StoreItemEntity>>())
               .compose(this.<BaseListResult<StoreItemEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<StoreItemEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<StoreItemEntity> storeItemEntityBaseListResult) {

                        // When the base class reports a refresh, the first page replaces whatever
                        // an earlier keyword left. Any other page is appended after the rows
                        // already shown, and the whole list is redrawn afterwards.
                        if (isRefresh()) {
                            adapter.setNewData(storeItemEntityBaseListResult.getData());
                        } else {
                            adapter.addData(storeItemEntityBaseListResult.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh(View view) {
        search();
    }

    @Override
    public void onLoadMore(View view) {
        search();
    }
}
