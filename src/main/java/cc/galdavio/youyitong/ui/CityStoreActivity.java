/*
 * Lists the stores of one area, given by the "extra_area_id" extra, with pull-to-refresh and
 * load-more paging. onRefresh and onLoad both call getStore, which queries SearchStoreAsyncTask
 * with the area id, page and num. It then replaces the adapter on refresh or appends on load more,
 * and tapping a row opens that store's detail screen.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StoreListAdapter;
import cc.galdavio.youyitong.api.result.SearchStoreResult;
import cc.galdavio.youyitong.api.result.entity.StoreItem;
import cc.galdavio.youyitong.api.task.SearchStoreAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * 区域商店
 */
public class CityStoreActivity extends BasePullRefreshListActivity implements AdapterView.OnItemClickListener {

    private StoreListAdapter adapter;

    /**
     * Filled from the extra that getIntent puts under the same key.
     */
    @InjectBundleExtra(key = "extra_area_id")
    private int areaId;

    public static Intent getIntent(Context ctx, int areaId) {
        Intent intent = new Intent(ctx, CityStoreActivity.class);
        intent.putExtra("extra_area_id", areaId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setOnItemClickListener(this);
        // Only a positive area id starts a load; with 0 the list stays empty and no request is
        // made.
        if (areaId > 0)
            onRefresh();
    }


    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_city_store);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getStore();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getStore();
    }


    private void getStore() {
        // Besides the area id, the other search criteria are passed as empty strings and 0,
        // followed by the paging values.
        new SearchStoreAsyncTask(mActivity, new AsyncTaskResultListener<SearchStoreResult>() {
            @Override
            public void onAsyncTaskSuccess(SearchStoreResult result) {
                if (result.isSuccess()) {
                    stopRefreshOrLoadMore();
                    if (isRefresh()) {
                        adapter = new StoreListAdapter(mActivity, result.list);
                        getListView().setAdapter(adapter);
                    } else if (isLoadMore()) {
                        adapter.addItems(result.list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    stopRefreshOrLoadMore();
                    // The server's message is shown when the search is refused.
                    showInfoMessage(result.getRetString());
                }
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
                stopRefreshOrLoadMore();
                showErrorMessage("网络异常");
            }
        }, areaId, "", "", 0, page, num).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoreItem storeItem= (StoreItem) parent.getItemAtPosition(position);
        // Only the store's id is passed to the detail screen.
        startActivity(StoreDetailActivity.getIntent(mActivity,storeItem.storeId));
    }
}
