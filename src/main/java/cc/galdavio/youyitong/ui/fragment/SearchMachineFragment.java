/*
 * Shows machine search results in a two-column grid and opens a machine's detail screen when an
 * item is tapped. The hosting search screen passes a keyword to searchByKeyword, which stores it
 * in keywork and starts the base class's refresh. onRefresh and onLoadMore both run search, which
 * queries the machine search endpoint with that keyword and the base class's current page and page
 * size. Each response either replaces the adapter's list, when the base class reports a refresh,
 * or is appended to it as a further page. The request is dropped once the fragment is destroyed.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MachineAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.model.MachineEntity;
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

public class SearchMachineFragment extends BaseRefreshFragment implements SearchActivity.SearchInterface{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Last keyword handed over by searchByKeyword. It is null until that first call, and every
     * later page request reuses it.
     */
    private String keywork;

    private MachineAdapter adapter;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        adapter = new MachineAdapter(mContext, new ArrayList<>());
        adapter.setEmptyMessage("没有搜索到相关机台");
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 5), true, true, true, false));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
        // The listener's own adapter parameter shadows the field, so the tapped item is read
        // through SearchMachineFragment.this.adapter at the clicked position. Its product id is
        // then passed to the machine detail screen.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RouterHelper.getMachineDetailActivityHelper().withProduceId(SearchMachineFragment.this.adapter.getItem(position).getProductId())
                        .start(mContext);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search_machine;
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
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the adapter may be changed. bindUntilEvent(DESTROY) unsubscribes when the fragment is
        // destroyed, so a late response never reaches the adapter.
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .searchMachine(2,keywork,0,getPage(),getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<MachineEntity>>())
                .compose(this.<BaseListResult<MachineEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<MachineEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<MachineEntity> storeItemEntityBaseListResult) {
                        // isRefresh chooses between replacing the list with the first page and
                        // appending a later page. A new keyword therefore clears earlier results
                        // instead of adding to them, and notifyDataSetChanged redraws the whole
                        // list after either branch.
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
