/*
 * Lists the member's own circle posts page by page, with pull to refresh and load more, and opens
 * a post's detail screen on tap. onCreate starts with onRefresh. Both onRefresh and onLoad call
 * the base class first and then loadMyCirclePosting. That method fetches using the base class's
 * page and num, then replaces the adapter or appends to it depending on isRefresh.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.CircleAdapter;
import cc.galdavio.youyitong.api.result.TimeLineResult;
import cc.galdavio.youyitong.api.result.entity.TimeLineEntity;
import cc.galdavio.youyitong.api.task.MyTimeLineAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class MyCirclePostingActivity extends BasePullRefreshListActivity
		implements OnItemClickListener {

	private CircleAdapter adapter;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, MyCirclePostingActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getListView().setOnItemClickListener(this);
		// Going through onRefresh rather than calling the loader directly means the first load
		// takes the same path as a pull to refresh, including the base class's onRefresh.
		onRefresh();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_my_circle_posting);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		loadMyCirclePosting();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		loadMyCirclePosting();
	}

	private void loadMyCirclePosting() {
		new MyTimeLineAsyncTask(mActivity,
				new AsyncTaskResultListener<TimeLineResult>() {

					@Override
					public void onAsyncTaskSuccess(TimeLineResult result) {
						if (result.isSuccess()) {
							// A refresh builds a new adapter, so earlier items are dropped. A load
							// appends to the existing adapter, which depends on a refresh having
							// created it first.
							if (isRefresh()) {
								adapter = new CircleAdapter(mActivity,
										result.list);
								getListView().setAdapter(adapter);
							} else {
								adapter.addItems(result.list);
								adapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception e) {

					}
				}, appContext.getMemberInfo().getToken(), page, num).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		// getItemAtPosition reads from the adapter, so this cast depends on CircleAdapter
		// returning TimeLineEntity items.
		TimeLineEntity item = (TimeLineEntity) adapterView
				.getItemAtPosition(i);
		startActivity(TimeLineDetailActivity.getIntent(mActivity, item));
	}
}
