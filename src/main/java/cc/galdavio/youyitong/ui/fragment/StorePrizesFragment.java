/*
 * Lists the member's lottery prizes for the current store in a pull-to-refresh list with paging.
 * Pull-down and load-more both send the same request with the inherited page and num values. When
 * the reply arrives, the base class's mode decides whether to swap in a new adapter or append to
 * the existing one.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MyLotteryAdapter;
import cc.galdavio.youyitong.api.result.MyLotteryResult;
import cc.galdavio.youyitong.api.task.MyLotterysAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshFragment;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class StorePrizesFragment extends BasePullRefreshFragment {
	private MyLotteryAdapter adapter;

	@Override
	public View onCreateView(Bundle savedInstanceState,
			LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_store_prizes, container,
				false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		getMyLottery();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// Load-more sends the same request; which page comes back depends on the inherited page
		// field.
		getMyLottery();
	}

	private void getMyLottery() {
		new MyLotterysAsyncTask(mParentActivity,
				new AsyncTaskResultListener<MyLotteryResult>() {

					@Override
					public void onAsyncTaskSuccess(MyLotteryResult result) {
						stopRefreshOrLoadMore();
						if (result.isSuccess()) {
							if (isRefresh()) {
								adapter = new MyLotteryAdapter(mParentActivity,
										result.list);
								getListView().setAdapter(adapter);
							}else if (isLoadMore()) {
								adapter.addItems(result.list);
								adapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception e) {
						// On failure only the indicator stops, and the current list is kept.
						stopRefreshOrLoadMore();
					}
				}, appContext.getMemberInfo().getToken(), appContext
						.getCurrentStoreInfoModel().storeId, page, num)
				.execute();
	}
}
