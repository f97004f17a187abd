/*
 * Shows a keyword search for games and opens a game's detail page from the results. The search
 * button reaches onClick, which calls search(). search() trims the keyword, runs GameListAsyncTask
 * and, on success, replaces the list's adapter with the returned games. Tapping a row reads the
 * GameItemEntity at that position and starts GameDetailActivity with its gameId. The layout is set
 * in onPreInject, so the @InjectView fields are only usable after super.onCreate has run.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.GameAdapter;
import cc.galdavio.youyitong.api.result.GameListResult;
import cc.galdavio.youyitong.api.result.entity.GameItemEntity;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.GameListAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.util.Strings;

/**
 * Search screen that lists games for a keyword; tapping a row opens that game's detail page.
 */
public class SearchGameActivity extends CustomTitleBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	@InjectView(id = R.id.list_view, click = false)
	private ListView mListView;
	@InjectView(id = R.id.edt_keyword, click = false)
	private EditText mEdtKeyword;
	/**
	 * click = true makes this activity the button's click listener, which is how onClick receives
	 * it; the other two views are injected without a listener.
	 */
	@InjectView(id = R.id.btn_search, click = true)
	private Button mBtnSearch;

	/**
	 * A new adapter is built on every successful search rather than updated, so each search
	 * replaces the previous results entirely.
	 */
	private GameAdapter adapter;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, SearchGameActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the injected list, so this must stay after super.onCreate.
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_search_store);
	}

	public void search() {
		// Trimming means input made only of spaces counts as empty and shows a prompt instead of
		// sending a request.
		String keyword = mEdtKeyword.getText().toString().trim();
		if (Strings.isEmpty(keyword)) {
			showInfoMessage("请输入搜索关键字");
		} else {
			// The loading message is dismissed only in the success callback; this listener
			// overrides only onAsyncTaskSuccess, so failure handling comes from
			// BaseAsyncTaskResultListener.
			showLoadingMessage("搜索中...", false);
			new GameListAsyncTask(mActivity, new BaseAsyncTaskResultListener<GameListResult>(mActivity) {
				@Override
				public void onAsyncTaskSuccess(GameListResult result) {
					dismissMessage();
					// A reply can arrive yet report failure; then its return string is shown and
					// the list keeps whatever it showed before.
					if (result.isSuccess()) {
						adapter = new GameAdapter(mActivity, result.list);
						mListView.setAdapter(adapter);
					} else {
						showInfoMessage(result.getRetString());
					}
				}
			}, 0, false, keyword, 1, 60, 2).execute();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnSearch) {
			search();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on GameAdapter returning GameItemEntity objects from the list built out
		// of result.list.
		GameItemEntity gameItem = (GameItemEntity) parent.getItemAtPosition(position);
		startActivity(GameDetailActivity.getIntent(mActivity, gameItem.gameId));
	}
}
