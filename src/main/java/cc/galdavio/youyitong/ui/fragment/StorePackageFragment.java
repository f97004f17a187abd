/*
 * Shows a store's packages in a pull-to-refresh grid and opens a package's detail screen when a
 * cell is tapped. Once the activity exists, the fragment hooks up the click listener and triggers
 * a refresh. Each refresh runs PackageListAsyncTask with the member's token and the store id from
 * the app context, plus the inherited page and num values. On success a refresh replaces the
 * adapter, and any other request appends to the existing one.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.PackageAdapter;
import cc.galdavio.youyitong.api.result.PackageListResult;
import cc.galdavio.youyitong.api.result.entity.PackageItemEntity;
import cc.galdavio.youyitong.api.task.PackageListAsyncTask;
import cc.galdavio.youyitong.ui.PackageDetailActivity;
import cc.galdavio.youyitong.ui.base.BasePullRefreshGridFragment;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class StorePackageFragment extends BasePullRefreshGridFragment implements
		AdapterView.OnItemClickListener {
	private PackageAdapter adapter;

	@Override
	public View onCreateView(Bundle savedInstanceState,
			LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_store_package, container,
				false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getGridView().setOnItemClickListener(this);
		// The first load goes through the same path a pull-down uses.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		getPackages();
	}

	private void getPackages() {
		new PackageListAsyncTask(mParentActivity,
				new AsyncTaskResultListener<PackageListResult>() {

					@Override
					public void onAsyncTaskSuccess(PackageListResult result) {
						// The indicator is stopped before the result is checked, so it also ends
						// when the server reports failure.
						stopRefreshOrLoadMore();
						if (result.isSuccess()) {
							if (isRefresh()) {
								adapter = new PackageAdapter(mParentActivity,
										result.list, result.serverTime);
								getGridView().setAdapter(adapter);
							}else {
								adapter.addItems(result.list);
								adapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception e) {
						stopRefreshOrLoadMore();
					}
				}, appContext.getMemberInfo().getToken(), appContext
						.getCurrentStoreInfoModel().storeId, false, page, num,1)
				.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PackageItemEntity item = (PackageItemEntity) parent
				.getItemAtPosition(position);
		startActivity(PackageDetailActivity.getIntent(mParentActivity,
				item.goodsId, item.isSeckill()));
	}
}
