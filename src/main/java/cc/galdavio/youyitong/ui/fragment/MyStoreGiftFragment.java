/*
 * Lists the member's gift orders at the current store with pull-to-refresh and load-more, and
 * refreshes once when the fragment is created. onRefresh and onLoad hand off to the base class and
 * then to getList. getList sends the token, the current store's id, page, num and a fixed 1 to
 * MyStoreGiftsAsyncTask. Success replaces the list on a refresh or appends to it on a load-more,
 * and every answer stops the indicator first.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MyStoreGiftAdapter;
import cc.galdavio.youyitong.api.result.MyStoreGiftOrdersResult;
import cc.galdavio.youyitong.api.task.MyStoreGiftsAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshFragment;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * The member's gift orders in the current store, a page at a time, newest first.
 */
public class MyStoreGiftFragment extends BasePullRefreshFragment {
	/**
	 * Built on each successful refresh and extended on each load-more.
	 */
	private MyStoreGiftAdapter adapter;

	@Override
	public View onCreateView(Bundle savedInstanceState,
			LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_my_store_gift, container,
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

	private void getList() {
		new MyStoreGiftsAsyncTask(mParentActivity,
				new AsyncTaskResultListener<MyStoreGiftOrdersResult>() {

					@Override
					public void onAsyncTaskSuccess(MyStoreGiftOrdersResult result) {
						stopRefreshOrLoadMore();
						if (result.isSuccess()) {
							if (isRefresh()) {
								// A refresh of 10 orders replaces whatever was shown with those
								// 10, even if 30 rows had been loaded before.
								adapter = new MyStoreGiftAdapter(mParentActivity,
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
				}, appContext.getMemberInfo().getToken(), appContext
						.getCurrentStoreInfoModel().storeId, page, num, 1)
				.execute();
	}
}
