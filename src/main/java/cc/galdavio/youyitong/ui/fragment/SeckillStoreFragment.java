/*
 * Shows the current store's flash-sale gifts in a grid with pull-to-refresh and load-more.
 * onActivityCreated makes this fragment the grid's item-click listener and then refreshes. Both
 * gestures call getGifts, which asks StoreGiftsAsyncTask for one page from the current store. A
 * refresh builds a StoreGiftAdapter from the list and the server time, a load-more appends to it,
 * and a tap opens GiftDetailActivity for the tapped gift.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StoreGiftAdapter;
import cc.galdavio.youyitong.api.result.StoreGiftResult;
import cc.galdavio.youyitong.api.result.entity.StoreGiftItemEntity;
import cc.galdavio.youyitong.api.task.StoreGiftsAsyncTask;
import cc.galdavio.youyitong.ui.GiftDetailActivity;
import cc.galdavio.youyitong.ui.base.BasePullRefreshGridFragment;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * The flash-sale gifts of the current store, a page at a time; tapping one opens its detail.
 */
public class SeckillStoreFragment extends BasePullRefreshGridFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Replaced at each successful refresh and extended at each load-more.
	 */
	private StoreGiftAdapter adapter;

	@Override
	public View onCreateView(Bundle savedInstanceState,
			LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_seckill_store, container,
				false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered before the first refresh, so cells are clickable as soon as they appear.
		getGridView().setOnItemClickListener(this);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		getGifts();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		getGifts();
	}

	private void getGifts() {
		new StoreGiftsAsyncTask(mParentActivity,
				new AsyncTaskResultListener<StoreGiftResult>() {

					@Override
					public void onAsyncTaskSuccess(StoreGiftResult result) {
						stopRefreshOrLoadMore();
						if (result.isSuccess()) {
							if (isRefresh()) {
								adapter = new StoreGiftAdapter(mParentActivity,
										result.list, result.serverTime);
								getGridView().setAdapter(adapter);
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
				}, appContext.getCurrentStoreInfoModel().storeId, true, 0, page, num, 1)
				.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast relies on the grid's adapter returning StoreGiftItemEntity items.
		StoreGiftItemEntity item = (StoreGiftItemEntity) parent
				.getItemAtPosition(position);
		// The whole entity is handed over together with TYPE_STORE, rather than just an id.
		startActivity(GiftDetailActivity.getIntent(mParentActivity, item,
				GiftDetailActivity.TYPE_STORE));
	}
}
