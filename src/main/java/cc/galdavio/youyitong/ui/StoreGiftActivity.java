/*
 * Shows the current store's gift catalogue in a pull-to-refresh grid, with the member's points at
 * that store above it. onCreate requests the points balance once and then calls onRefresh.
 * onRefresh runs the base refresh and then loads gifts using the base class's page and num.
 * Tapping a gift opens its detail screen with that gift's entity.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StoreGiftAdapter;
import cc.galdavio.youyitong.api.result.GetIntegralLogResult;
import cc.galdavio.youyitong.api.result.StoreGiftResult;
import cc.galdavio.youyitong.api.result.entity.StoreGiftItemEntity;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.StoreGiftsAsyncTask;
import cc.galdavio.youyitong.api.task.StoreIntegralAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshGridActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class StoreGiftActivity extends BasePullRefreshGridActivity implements AdapterView.OnItemClickListener {
	@InjectView(id = R.id.tv_store_integral)
	private TextView mTvStoreIntegral;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, StoreGiftActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getGridView().setOnItemClickListener(this);
		
		// Points are fetched only here, so a pull refresh reloads the gifts but not the balance.
		getStoreIntegral();
		
		onRefresh();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		this.setContentView(R.layout.activity_store_gift);
	}

	@Override
	public void onRefresh() {
		// The base refresh runs first, so the state that isRefresh() reads in the callback is
		// already in place when the response arrives.
		super.onRefresh();
		getGifts();
	}
	
	private void getStoreIntegral() {
		StoreIntegralAsyncTask task = new StoreIntegralAsyncTask(mActivity,
				new BaseAsyncTaskResultListener<GetIntegralLogResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(GetIntegralLogResult result) {
				if(result.isSuccess()) {
					// A successful response shows the numeric balance as text.
					mTvStoreIntegral.setText(String.valueOf(result.integral));
				}
				else {
					// Both an unsuccessful response and a failed request show "0" rather than
					// leaving the field blank.
					mTvStoreIntegral.setText("0");
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception result) {
				mTvStoreIntegral.setText("0");
			}
		}, appContext.getMemberInfo().getToken(),
		appContext.getCurrentStoreInfoModel().storeId, 1, 1);
		task.execute();
	}
	
	

	private void getGifts() {
		StoreGiftsAsyncTask asyncTask = new StoreGiftsAsyncTask(mActivity, new AsyncTaskResultListener<StoreGiftResult>() {

			@Override
			public void onAsyncTaskSuccess(StoreGiftResult result) {
				// The refresh indicator is stopped on every outcome, whether the request succeeded
				// or not.
				stopRefreshOrLoadMore();
				// Only a refresh replaces the adapter, which receives the server time together
				// with the list; a successful response outside the refresh state leaves the grid
				// unchanged.
				if(result.isSuccess() && isRefresh()){
					getGridView().setAdapter(new StoreGiftAdapter(mActivity, result.list, result.serverTime));
				}				
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				stopRefreshOrLoadMore();
			}
		} , appContext.getCurrentStoreInfoModel().storeId, false, 0, page, num, 1);
		asyncTask.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		StoreGiftItemEntity item = (StoreGiftItemEntity) parent.getItemAtPosition(position);
		// The tapped gift entity itself goes into the detail intent, so the detail screen starts
		// from the data already loaded here.
		startActivity(GiftDetailActivity.getIntent(mActivity, item, 1));
	}

}
