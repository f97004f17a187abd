/*
 * Searches stores by keyword and opens the chosen store. search() trims the input, runs
 * SearchStoreAsyncTask and, on success, swaps in a new StoreListAdapter over the results. Tapping
 * a row passes that StoreItem's storeId to StoreDetailActivity. The button's click reaches onClick
 * through injection, and list item clicks are hooked up in onCreate once injection has run.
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
import cc.galdavio.youyitong.adapter.StoreListAdapter;
import cc.galdavio.youyitong.api.result.SearchStoreResult;
import cc.galdavio.youyitong.api.result.entity.StoreItem;
import cc.galdavio.youyitong.api.task.SearchStoreAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;

public class SearchStoreActivity extends CustomTitleBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	@InjectView(id = R.id.list_view, click = false)
	private ListView mListView;
	@InjectView(id = R.id.edt_keyword, click = false)
	private EditText mEdtKeyword;
	@InjectView(id = R.id.btn_search, click = true)
	private Button mBtnSearch;

	private StoreListAdapter adapter;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, SearchStoreActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_search_store);
	}

	public void search() {
		// Trimmed first, so whitespace-only input is treated as empty and only a prompt is shown.
		String keyword = mEdtKeyword.getText().toString().trim();
		if (Strings.isEmpty(keyword)) {
			showInfoMessage("请输入搜索关键字");
		} else {
			// dismissMessage is called only when the reply reports success; a failed result or an
			// exception shows an info message instead, with no dismissMessage call.
			showLoadingMessage("搜索中...", true);
			// A plain AsyncTaskResultListener, so both outcomes are handled here:
			// onAsyncTaskSuccess for any server reply, onAsyncTaskFailure for an exception from
			// the task.
			new SearchStoreAsyncTask(mActivity, new AsyncTaskResultListener<SearchStoreResult>() {
				@Override
				public void onAsyncTaskSuccess(SearchStoreResult result) {
					if (result.isSuccess()) {
						dismissMessage();
						// Each successful search builds a fresh adapter, which discards the
						// previous results.
						adapter = new StoreListAdapter(mActivity, result.list);
						mListView.setAdapter(adapter);
					} else {
						showInfoMessage(result.getRetString());
					}
				}

				@Override
				public void onAsyncTaskFailure(Exception e) {
					showInfoMessage("搜索失败，请稍后重试");
				}
			}, 0, keyword, "", 0, 1, 60).execute();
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
		// The cast relies on StoreListAdapter returning StoreItem objects for its rows.
		StoreItem storeItem = (StoreItem) parent.getItemAtPosition(position);
		startActivity(StoreDetailActivity.getIntent(mActivity, storeItem.storeId));
	}
}
