/*
 * Lists game gifts with pull-to-refresh and load-more, and runs a refresh when the fragment is
 * created. onRefresh and onLoad each let the base class run first and then call getList. getList
 * sends the member token with the inherited page and num to GameGiftListAsyncTask. The callback
 * checks isRefresh or isLoadMore to decide whether the answer replaces the list or extends it.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.GameGiftAdapter;
import cc.galdavio.youyitong.api.result.GameGiftListResult;
import cc.galdavio.youyitong.api.task.GameGiftListAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshFragment;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * The game gifts on offer, a page at a time. A gift's get button calls GameGiftActivity.clickGet.
 */
public class GameGiftFragment extends BasePullRefreshFragment {
	/**
	 * Replaced by each successful refresh and grown in place by each successful load-more.
	 */
	private GameGiftAdapter adapter;

	@Override
	public View onCreateView(Bundle savedInstanceState,
			LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_game_gift, container,
				false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fetches the first page as soon as the fragment is set up, without waiting for the user
		// to pull.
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
		new GameGiftListAsyncTask(mParentActivity,
				new AsyncTaskResultListener<GameGiftListResult>() {

					@Override
					public void onAsyncTaskSuccess(GameGiftListResult result) {
						// Runs before the isSuccess check, so an answer with isSuccess false still
						// ends the indicator and leaves the list as it was.
						stopRefreshOrLoadMore();
						if (result.isSuccess()) {
							// A refresh returning 10 gifts shows just those 10; a following
							// load-more returning 10 more makes 20.
							if (isRefresh()) {
								adapter = new GameGiftAdapter(mParentActivity,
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
						// A thrown error only ends the indicator; the gifts already shown stay.
						stopRefreshOrLoadMore();
					}
				}, appContext.getMemberInfo().getToken(), page, num)
				.execute();
	}
}
