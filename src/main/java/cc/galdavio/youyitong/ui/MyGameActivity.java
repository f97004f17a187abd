/*
 * Pages through the member's games in a pull-to-refresh list and opens a game's detail screen on
 * tap. onCreate, onRefresh and onLoad all call getMyGames, which requests the page given by the
 * base class's page and num along with the member token. The callback first ends the refresh or
 * load-more state, then builds a fresh adapter on refresh or appends to the existing one on load
 * more.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MyGameAdapter;
import cc.galdavio.youyitong.api.result.GameListResult;
import cc.galdavio.youyitong.api.result.entity.GameItemEntity;
import cc.galdavio.youyitong.api.task.MyGameListAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class MyGameActivity extends BasePullRefreshListActivity implements
		OnItemClickListener {

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, MyGameActivity.class);
		return intent;
	}

	private MyGameAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getListView().setOnItemClickListener(this);
		getMyGames();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_my_game);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		getMyGames();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		getMyGames();
	}

	private void getMyGames() {
		new MyGameListAsyncTask(mActivity,
				new AsyncTaskResultListener<GameListResult>() {

					@Override
					public void onAsyncTaskSuccess(GameListResult result) {
						// The indicator is stopped before isSuccess is checked, and again in
						// onAsyncTaskFailure, so it stops whatever the outcome.
						stopRefreshOrLoadMore();
						if (result.isSuccess()) {
							// When neither isRefresh nor isLoadMore holds, the returned page is
							// not shown.
							if (isRefresh()) {
								adapter = new MyGameAdapter(mActivity,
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
				}, appContext.getMemberInfo().getToken(), page, num).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GameItemEntity item = (GameItemEntity) parent
				.getItemAtPosition(position);
		// Only the game id is passed on, not the whole item.
		startActivity(GameDetailActivity.getIntent(mActivity, item.gameId));
	}
}
