/*
 * Shows the stores of one brand in a pull-to-refresh list. getIntent packs the brand id and name,
 * which droidparts injects into the fields once onPreInject has set the layout. onCreate shows the
 * name, wires item clicks and starts the first load. Pull-down and load-more both go through
 * getStore, which queries stores by brandId with the inherited page and num values. A refresh
 * replaces the adapter, load-more appends to it, and tapping a row opens that store's detail
 * screen.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StoreListAdapter;
import cc.galdavio.youyitong.api.result.SearchStoreResult;
import cc.galdavio.youyitong.api.result.entity.StoreItem;
import cc.galdavio.youyitong.api.task.SearchStoreAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;

/**
 * 连锁门店列表
 * 
 */
public class ChainStoreActivity extends BasePullRefreshListActivity implements AdapterView.OnItemClickListener {

	private static final String EXTRA_STORE_BRAND = "extra_store_brand";
	private static final String EXTRA_BRAND_NAME = "extra_brand_name";
	@InjectBundleExtra(key = EXTRA_STORE_BRAND)
	private int brandId;
	@InjectBundleExtra(key = EXTRA_BRAND_NAME)
	private String name;
	@InjectView(id = R.id.tv_brand_name)
	private TextView mTvBrandName;
	private StoreListAdapter adapter;

	public static Intent getIntent(Context ctx, int brandId, String name) {
		Intent intent = new Intent(ctx, ChainStoreActivity.class);
		// NO_HISTORY keeps this screen off the back stack once the user leaves it, and SINGLE_TOP
		// reuses an instance already on top instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtra(EXTRA_STORE_BRAND, brandId);
		intent.putExtra(EXTRA_BRAND_NAME, name);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Strings.isNotEmpty(name)) {
			mTvBrandName.setText(name);
		}
		getListView().setOnItemClickListener(this);
		// The first page loads through the same path a pull-down uses, so the list is built as a
		// refresh.
		onRefresh();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_chain_store);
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
		// The zero and two empty strings leave the other search filters unset, so only brandId
		// narrows the results; page and num select the slice.
		new SearchStoreAsyncTask(mActivity, new AsyncTaskResultListener<SearchStoreResult>() {

			@Override
			public void onAsyncTaskSuccess(SearchStoreResult result) {
				// The indicator is stopped before the result is checked, so it ends on success, on
				// a server-side error and on failure alike.
				stopRefreshOrLoadMore();
				if (result.isSuccess()) {
					if (isRefresh()) {
						// A refresh discards the old rows by building a new adapter around the
						// first page.
						adapter = new StoreListAdapter(mActivity, result.list);
						getListView().setAdapter(adapter);
					} else if (isLoadMore()) {
						// Load-more adds the next page to the adapter that the earlier refresh
						// created.
						adapter.addItems(result.list);
						adapter.notifyDataSetChanged();
					}
				} else {
					showInfoMessage(result.getRetString());
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				stopRefreshOrLoadMore();
			}
		}, 0, "", "", brandId, page, num).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows come from StoreListAdapter, so each item is a StoreItem whose storeId keys the
		// detail screen.
		StoreItem storeItem = (StoreItem) parent.getItemAtPosition(position);
		startActivity(StoreDetailActivity.getIntent(mActivity, storeItem.storeId));
	}

}
