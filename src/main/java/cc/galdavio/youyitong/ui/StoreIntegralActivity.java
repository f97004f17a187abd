/*
 * Shows the member's point total and point history for the current store in a pull-to-refresh list
 * that can load further pages. onRefresh and onLoad both call the base class first and then
 * getIntegralLog, which passes the base class's page and num. The callback uses isRefresh or
 * isLoadMore to decide whether to rebuild the adapter or append to it. The store button opens the
 * gift screen.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.IntegralLogAdapter;
import cc.galdavio.youyitong.api.result.GetIntegralLogResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.StoreIntegralAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;
import cc.galdavio.youyitong.widget.CurrentStoreView;

import org.droidparts.annotation.inject.InjectView;

public class StoreIntegralActivity extends BasePullRefreshListActivity
	implements View.OnClickListener {
	@InjectView(id = R.id.current_store)
	private CurrentStoreView mCurrentStoreView;
	
	@InjectView(id = R.id.tv_total_integral)
	private TextView mTvTotalIntegral;
	
	@InjectView(id = R.id.btn_task, click = true)
	private Button mBtnTask;
	@InjectView(id = R.id.btn_store, click = true)
	private Button mBtnStore;
	
	/**
	 * Created on each successful refresh; later pages are appended to this same instance.
	 */
	private IntegralLogAdapter adapter;
	
	
	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, StoreIntegralActivity.class);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The header shows the store whose id is sent with each log request.
		mCurrentStoreView.setCurrentStore(appContext.getCurrentStoreInfoModel());

		onRefresh();
	}
	
	@Override
	public void onPreInject() {
		super.onPreInject();
		this.setContentView(R.layout.activity_store_integral);
	}
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		
		getIntegralLog();
	}
	
	@Override
	public void onLoad() {
		// Calling the base first lets it move into load-more state before the next page is
		// requested.
		super.onLoad();
		getIntegralLog();
	}
	
	private void getIntegralLog() {
		StoreIntegralAsyncTask task = new StoreIntegralAsyncTask(mActivity,
				new BaseAsyncTaskResultListener<GetIntegralLogResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(GetIntegralLogResult result) {
				stopRefreshOrLoadMore();
				if(result.isSuccess()) {
					if(isRefresh()){
						// The total is taken from each response, so both a refresh and a later
						// page show the latest value from the server.
						mTvTotalIntegral.setText(String.valueOf(result.integral));
						adapter = new IntegralLogAdapter(mActivity, result.list);
						getListView().setAdapter(adapter);
					}
					else if(isLoadMore()){
						mTvTotalIntegral.setText(String.valueOf(result.integral));
						// New rows are appended and then notifyDataSetChanged makes the list
						// redraw with them.
						adapter.addItems(result.list);
						adapter.notifyDataSetChanged();
					}
					
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception result) {
				stopRefresh();
			}
		}, appContext.getMemberInfo().getToken(),
		appContext.getCurrentStoreInfoModel().storeId, page, num);
		task.execute();
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity with the injected buttons; their click = true is what
		// sends their clicks to this method.
		if(v == mBtnTask){
			// task button has no action
		}
		else if(v == mBtnStore){
			startActivity(StoreGiftActivity.getIntent(mActivity));
		}
	}
}
