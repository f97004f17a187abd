/*
 * Shows the member's platform prizes page by page. onActivityCreated starts with onRefresh, and
 * refresh and load each run the inherited handler before getList. getList sends the member's token
 * with the inherited page and num.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MyPlatformLotteryAdapter;
import cc.galdavio.youyitong.api.result.MyLotteryResult;
import cc.galdavio.youyitong.api.task.MyPlatformLotterysAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshFragment;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * The member's platform prizes, a page at a time; a prize still to be sent takes its delivery address.
 */
public class PlatformPrizesFragment extends BasePullRefreshFragment {
	private MyPlatformLotteryAdapter adapter;

	@Override
	public View onCreateView(Bundle savedInstanceState,
			LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_platform_prizes, container,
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
		getList();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		getList();
	}

	/**
	 * Runs after the inherited onRefresh or onLoad, and relies on them for the page it requests
	 * and for what isRefresh and isLoadMore report.
	 */
	private void getList() {
		new MyPlatformLotterysAsyncTask(mParentActivity,
				new AsyncTaskResultListener<MyLotteryResult>() {

					@Override
					public void onAsyncTaskSuccess(MyLotteryResult result) {
						// Stopping first means both a failure and an unsuccessful result end the
						// running refresh or load.
						stopRefreshOrLoadMore();
						if (result.isSuccess()) {
							// A refresh swaps in a new adapter with the first page, while a
							// load-more adds the rows to the current adapter and redraws.
							if (isRefresh()) {
								adapter = new MyPlatformLotteryAdapter(mParentActivity,
										result.list);
								getListView().setAdapter(adapter);
							} else if (isLoadMore()) {
								adapter.addItems(result.list);
								adapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception e) {
						stopRefreshOrLoadMore();
					}
				}, appContext.getMemberInfo().getToken(), page, num)
				.execute();
	}
}
