/*
 * Shows chain brands in a grid and opens the stores of the brand the user taps. onCreate registers
 * the item click listener and requests the brand list once. A successful response builds a new
 * adapter and sets it on the grid. Tapping a cell passes that brand's id and name to the chain
 * store screen.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.ChainBrandAdapter;
import cc.galdavio.youyitong.api.result.GetBrandsResult;
import cc.galdavio.youyitong.api.result.entity.StoreBrandEntity;
import cc.galdavio.youyitong.api.task.GetBrandsAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class ChainBrandActivity extends CustomTitleBarActivity implements AdapterView.OnItemClickListener {

	@InjectView(id = R.id.grid_view)
	private GridView mGridView;

	private ChainBrandAdapter adapter;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, ChainBrandActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGridView.setOnItemClickListener(this);
		getBrands();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_chain_brand);
	}

	/**
	 * 获取品牌列表
	 */
	private void getBrands() {
		showLoadingMessage("请求提交中...", false);
		new GetBrandsAsyncTask(mActivity, new AsyncTaskResultListener<GetBrandsResult>() {

			@Override
			public void onAsyncTaskSuccess(GetBrandsResult result) {
				// The loading message is dismissed only on success. A non-success result shows the
				// server's message instead, and no adapter is set, so the grid stays empty.
				if (result.isSuccess()) {
					dismissMessage();
					adapter = new ChainBrandAdapter(mActivity, result.list);
					mGridView.setAdapter(adapter);
				} else {
					showInfoMessage(result.getRetString());
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				// A network failure shows an error and leaves the grid without an adapter; nothing
				// retries the request.
				showErrorMessage("网络异常");
			}
		}).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped cell's entity is fetched through getItemAtPosition and cast to
		// StoreBrandEntity before its id and name are passed on.
		StoreBrandEntity storeBrand = (StoreBrandEntity) parent.getItemAtPosition(position);
		startActivity(ChainStoreActivity.getIntent(mActivity, storeBrand.brandId, storeBrand.name));
	}

}
