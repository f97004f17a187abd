/*
 * Lists information items found for a keyword, with pull-to-refresh and load-more. searchByKeyword
 * stores the keyword and starts refreshing. Refresh and load-more both call search with the base
 * class's current page and page size, and isRefresh decides whether the returned page replaces or
 * extends the adapter data. Tapping an item opens its detail page by its link.
 */
package cc.galdavio.youyitong.ui.fragment;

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
import cc.galdavio.youyitong.ui.SearchActivity;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchInformationFragment extends BaseRefreshFragment implements SearchActivity.SearchInterface {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ActivityInformationAdapter adapter;
    /**
     * Set by searchByKeyword before refreshing starts; search sends whatever it holds, null if no
     * keyword has arrived yet.
     */
    private String keywork;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view,savedInstanceState);
        adapter = new ActivityInformationAdapter(mContext, new ArrayList<ActivityInformationEntity>());
        // A fixed no-results text, since this list is only filled by keyword searches.
        adapter.setEmptyMessage("没有搜索到相关资讯");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The item is read from the adapter itself, so the position refers to the data
                // actually shown.
                ActivityInformationEntity entity = SearchInformationFragment.this.adapter.getItem(i);
                RouterHelper.getActivityInfomationDetailActivityHelper()
                        .withLink(entity.getLink()).start(mContext);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search_information;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    public void onRefresh(View refreshView) {
        search();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        search();
    }

    @Override
    public void searchByKeyword(String keyword) {
        keywork = keyword;
        // Starts a refresh instead of calling search directly, so the new keyword's results take
        // the replace branch in onNext.
        beginRefreshing();
    }

    @Override
    protected void initData() {

    }

    private void search(){
        // Results are delivered on the main thread and dropped once the fragment is destroyed.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .searchInformation(3, keywork, 0, getPage(), getPageSize())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<ActivityInformationEntity>>())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<ActivityInformationEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<ActivityInformationEntity> activityInformationEntityBaseListResult) {
                        // A refresh replaces the list while load-more appends the page; e.g. 20
                        // shown items plus a page of 20 gives 40.
                        if (SearchInformationFragment.this.isRefresh()){
                            SearchInformationFragment.this.adapter.setNewData(activityInformationEntityBaseListResult.getData());
                        }else {
                            SearchInformationFragment.this.adapter.addData(activityInformationEntityBaseListResult.getData());
                        }
                        SearchInformationFragment.this.adapter.notifyDataSetChanged();
                    }
                });
    }
}
