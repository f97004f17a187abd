/*
 * Shows a combined search result as up to three group rows: stores, machines and information. The
 * host search screen calls searchByKeyword, which remembers the keyword and fires one request. The
 * response is grouped into SearchEntity rows carrying their item lists and counts, and these
 * replace the adapter data. Tapping a row serialises that row's items to JSON and opens the
 * matching result screen with them. The empty message changes from an input prompt to a no-results
 * text once the view has been built before or a search has returned.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.SearchAllAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.model.SearchAllEntity;
import cc.galdavio.youyitong.model.SearchEntity;
import cc.galdavio.youyitong.ui.SearchActivity;
import cc.galdavio.youyitong.ui.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchAllFragment extends BaseFragment implements SearchActivity.SearchInterface {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SearchAllAdapter adapter;
    /**
     * Last keyword received; search reads this field, so searchByKeyword sets it before calling
     * search.
     */
    private String keywork;
    /**
     * False only until the first initView; later view rebuilds of the same instance show the
     * no-results message instead of the prompt.
     */
    private boolean isfirst = false;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The adapter starts empty each time the view is built; rows only arrive through search.
        adapter = new SearchAllAdapter(mContext, new ArrayList<SearchEntity>());
        if (isfirst){
            adapter.setEmptyMessage("没有搜索到相关数据");
        }else {
            adapter.setEmptyMessage("请输入关键字搜索");
            isfirst = true;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                SearchEntity entity = SearchAllFragment.this.adapter.getItem(i);
                // The row id picks the target screen: 1 stores, 2 machines, 3 information,
                // matching the ids assigned in search; any other id does nothing.
                switch (entity.getId()){
                    case 1:
                        // The group's whole item list travels as a JSON string in the route data.
                        String stores = JSONUtils.toJson(entity.getDatas(), false);
                        RouterHelper.getSearchStoreResutlActivityHelper().withData(stores)
                                .start(mContext);
                        break;
                    case 2:
                        String machines = JSONUtils.toJson(entity.getDatas(), false);
                        RouterHelper.getSearchMachineResutlActivityHelper().withData(machines)
                                .start(mContext);
                        break;
                    case 3:
                        String information = JSONUtils.toJson(entity.getDatas(), false);
                        RouterHelper.getSearchInformationResutlActivityHelper().withData(information)
                                .start(mContext);
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search_all;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    public void searchByKeyword(String keyword) {
        keywork = keyword;
        search();
    }

    private void search(){
        // Fixed arguments and no refresh or load-more path, so each keyword triggers a single
        // request whose result is dropped if the fragment is destroyed first.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .searchAll(0, keywork, 0, 1, 1000)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<SearchAllEntity>>())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<SearchAllEntity>>(mContext) {
                    @Override
                    public void onNext(BaseObjectResult<SearchAllEntity> searchAllEntityBaseObjectResult) {
                        List<SearchEntity> list = new ArrayList<>();
                        // Each group is added only when its list is non-null and non-empty, always
                        // in the order stores, machines, information; e.g. 3 stores, no machines
                        // and 5 information items give two rows, ids 1 and 3 with counts 3 and 5.
                        if (searchAllEntityBaseObjectResult.getData().getStoresList() != null
                                && searchAllEntityBaseObjectResult.getData().getStoresList().size() > 0){
                            SearchEntity stores = new SearchEntity(1, "门店", searchAllEntityBaseObjectResult.getData().getStoresList().size());
                            stores.setDatas(searchAllEntityBaseObjectResult.getData().getStoresList());
                            list.add(stores);
                        }
                        if (searchAllEntityBaseObjectResult.getData().getCabinetListlist() != null
                                && searchAllEntityBaseObjectResult.getData().getCabinetListlist().size() > 0){
                            SearchEntity machines = new SearchEntity(2, "机台", searchAllEntityBaseObjectResult.getData().getCabinetListlist().size());
                            machines.setDatas(searchAllEntityBaseObjectResult.getData().getCabinetListlist());
                            list.add(machines);
                        }
                        if (searchAllEntityBaseObjectResult.getData().getInformationListlist() != null
                                && searchAllEntityBaseObjectResult.getData().getInformationListlist().size() > 0){
                            SearchEntity information = new SearchEntity(3, "资讯", searchAllEntityBaseObjectResult.getData().getInformationListlist().size());
                            information.setDatas(searchAllEntityBaseObjectResult.getData().getInformationListlist());
                            list.add(information);
                        }
                        // Set before the new data so an all-empty result shows the no-results text
                        // rather than the initial prompt.
                        SearchAllFragment.this.adapter.setEmptyMessage("没有搜索到相关数据");
                        SearchAllFragment.this.adapter.setNewData(list);
                        SearchAllFragment.this.adapter.notifyDataSetChanged();
                    }
                });
    }
}
