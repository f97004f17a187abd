/*
 * Shows a pull-to-refresh list of game tasks for the logged-in member, and starts a game when the
 * adapter reports a tap on an item. Refresh and load-more both end in getTasks. Its success
 * callback builds a new adapter on a refresh and appends to the existing adapter on load-more.
 * Starting a game sends that game's id with the member token and reports the server's answer.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.GameTaskAdapter;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.result.GameTaskResult;
import cc.galdavio.youyitong.api.result.entity.GameItemEntity;
import cc.galdavio.youyitong.api.task.GameTaskListAsyncTask;
import cc.galdavio.youyitong.api.task.GameTriggerPlayAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * 游戏任务列表
 *
 */
public class GameTaskActivity extends BasePullRefreshListActivity implements GameTaskAdapter.StartGameListener {

	/**
	 * Replaced on each successful refresh; load-more results are appended to this same instance.
	 */
	private GameTaskAdapter adapter;

	public static Intent getIntent(Context ctx) {
		return new Intent(ctx, GameTaskActivity.class);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads the list as soon as the activity is created.
		getTasks();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		// The layout is set in the droidparts pre-inject hook, so the views exist before injection
		// runs.
		setContentView(R.layout.activity_game_task);
	}

	private void getTasks() {
		new GameTaskListAsyncTask(mActivity, new AsyncTaskResultListener<GameTaskResult>() {

			@Override
			public void onAsyncTaskSuccess(GameTaskResult result) {
				// Stops the indicator before checking the result, so it also stops when the server
				// reports failure.
				stopRefreshOrLoadMore();
				if (result.isSuccess()) {
					if (isRefresh()) {
						adapter = new GameTaskAdapter(mActivity, result.list, GameTaskActivity.this);
						getListView().setAdapter(adapter);
					} else if (isLoadMore()) {
						adapter.addItems(result.list);
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				// A failed request only stops the indicator; the list keeps what it already shows.
				stopRefreshOrLoadMore();
			}
		}, appContext.getMemberInfo().getToken(), page, num).execute();
	}

	//开始游戏
	private void startGame(GameItemEntity gameItemEntity) {
		showLoadingMessage("请稍候...", true);
		new GameTriggerPlayAsyncTask(mActivity, new AsyncTaskResultListener<BaseResult>() {

			@Override
			public void onAsyncTaskSuccess(BaseResult result) {
				if (result.isSuccess()) {
					showSuccessMessage("成功");
				} else {
					showInfoMessage(result.getRetString());
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				showErrorMessage("网络异常");
			}
		}, appContext.getMemberInfo().getToken(), gameItemEntity.gameId).execute();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// The base hook runs first, and the fetch then reads the page and num values at that
		// moment.
		getTasks();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		getTasks();
	}

	@Override
	public void start(GameItemEntity gameItemEntity) {
		// Adapter callback for a tapped item.
		startGame(gameItemEntity);
	}
}
