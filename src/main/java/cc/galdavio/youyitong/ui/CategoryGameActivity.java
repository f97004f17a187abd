/*
 * Lists the games of one category in a pull-to-refresh list and opens a game's detail when one is
 * tapped. The category arrives as an intent extra. onCreate sets the title and a placeholder
 * adapter, then loads the first page. Refresh and load-more both call the same request with the
 * base class's page and num. The base class's isRefresh decides whether a response replaces the
 * adapter or is appended to it.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.GameAdapter;
import cc.galdavio.youyitong.api.result.GameListResult;
import cc.galdavio.youyitong.api.result.entity.GameCategoryEntity;
import cc.galdavio.youyitong.api.result.entity.GameItemEntity;
import cc.galdavio.youyitong.api.task.GameListAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class CategoryGameActivity extends BasePullRefreshListActivity implements AdapterView.OnItemClickListener {

	public static final String EXTRA_GAME_CATEGORY = "extra_game_category";

	@InjectBundleExtra(key = EXTRA_GAME_CATEGORY)
	private GameCategoryEntity gameCategoryEntity;

	/**
	 * This field is set only when a refresh response arrives. The append branch uses it, so a
	 * load-more response depends on an earlier refresh having set it.
	 */
	private GameAdapter adapter;

	public static Intent getIntent(Context ctx, GameCategoryEntity gameCategoryEntity) {
		Intent intent = new Intent(ctx, CategoryGameActivity.class);
		intent.putExtra(EXTRA_GAME_CATEGORY, gameCategoryEntity);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarTitle(gameCategoryEntity.name);
		if (gameCategoryEntity != null) {
			setTitle(gameCategoryEntity.name);
		}
		// The placeholder adapter, with a null list, gives the list view something to attach
		// before the first response; it is not stored in adapter.
		getListView().setAdapter(new GameAdapter(mActivity, null));
		getListView().setOnItemClickListener(this);
		getGameList();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_category_game);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		getGameList();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		getGameList();
	}

	/**
	 * 获取游戏列表
	 */
	private void getGameList() {
		new GameListAsyncTask(mActivity, new AsyncTaskResultListener<GameListResult>() {

			@Override
			public void onAsyncTaskSuccess(GameListResult result) {
				// The refresh or load-more indicator is stopped on both success and failure; a
				// network failure shows no message.
				stopRefreshOrLoadMore();
				if (result.isSuccess()) {
					if (isRefresh()) {
						adapter = new GameAdapter(mActivity, result.list);
						getListView().setAdapter(adapter);
					} else {
						adapter.addItems(result.list);
						adapter.notifyDataSetChanged();
					}
				} else {
					showInfoMessage(result.getRetString());
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				stopRefreshOrLoadMore();
			}
		}, gameCategoryEntity.categoryId, true, "", page, num, 1).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from whichever adapter is current and is cast to GameItemEntity; its
		// gameId opens the detail screen.
		GameItemEntity gameItem = (GameItemEntity) parent.getItemAtPosition(position);
		startActivity(GameDetailActivity.getIntent(mActivity, gameItem.gameId));
	}
}
