/*
 * Shows one friend's timeline as a pull-to-refresh list, with the friend passed in as a serialized
 * SearchUserEntity. The title shows the remark name, or the nickname when no remark is set, and an
 * EventBus "remarkName" event replaces the entity and the title when the remark changes. A refresh
 * builds a new CircleAdapter from the result, while load-more appends to the existing one; tapping
 * a row opens that entry's detail screen.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.CircleAdapter;
import cc.galdavio.youyitong.api.result.TimeLineResult;
import cc.galdavio.youyitong.api.result.entity.SearchUserEntity;
import cc.galdavio.youyitong.api.result.entity.TimeLineEntity;
import cc.galdavio.youyitong.api.task.FriendTimeLineAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;

import org.droidparts.bus.EventBus;
import org.droidparts.bus.EventReceiver;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;

public class FriendTimeLineActivity extends BasePullRefreshListActivity implements AdapterView.OnItemClickListener {

	/**
	 * Stores the friend under "extra_friend", the key onCreate reads back.
	 */
	public static void luanch(Context ctx, SearchUserEntity userEntity) {
		Intent intent = new Intent(ctx, FriendTimeLineActivity.class);
		intent.putExtra("extra_friend", userEntity);
		ctx.startActivity(intent);
	}

	private CircleAdapter adapter;

	private SearchUserEntity userEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The entity must be present, because its fields are read right below without a null
		// check.
		userEntity = (SearchUserEntity) getIntent().getSerializableExtra(
				"extra_friend");

		setTitleBarTitle(Strings.isEmpty(userEntity.remarkName) ? userEntity
				.nickname : userEntity.remarkName);

		getListView().setOnItemClickListener(this);

		// The title bar's remark button opens the remark editor for the current entity.
		addTitleBarRemarkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userEntity != null) {
					SetRemarkNameActivity.luanch(mActivity, userEntity);
				}
			}
		});
		// Stays registered until onDestroy, so remark edits made on other screens reach this
		// title.
		EventBus.registerReceiver(eventReceiver, "remarkName");

		// Starts the first page load directly instead of waiting for a pull gesture.
		onRefresh();

	}

	EventReceiver<SearchUserEntity> eventReceiver = new EventReceiver<SearchUserEntity>() {
		@Override
		public void onEvent(String name, SearchUserEntity eventData) {
			// Keeps the userEntity field in step with the latest remark.
			userEntity = eventData;

			setTitleBarTitle(Strings.isEmpty(userEntity.remarkName) ? userEntity.nickname
					: userEntity.remarkName);
		};
	};

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_friend_time_line);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// A userid of 0 skips the request on refresh.
		if (userEntity.userid != 0) {
			loadTimeLine();
		}
	}

	@Override
	public void onLoad() {
		super.onLoad();
		loadTimeLine();
	}

	private void loadTimeLine() {
		new FriendTimeLineAsyncTask(mActivity,
				new AsyncTaskResultListener<TimeLineResult>() {
					@Override
					public void onAsyncTaskSuccess(TimeLineResult result) {
						// Ends the pull or load-more indicator before the result is examined, as
						// the failure path also does.
						stopRefreshOrLoadMore();
						if (result.isSuccess()) {
							// A refresh swaps in a new adapter; otherwise the page is appended,
							// which relies on the adapter created by an earlier refresh.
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
						stopRefreshOrLoadMore();
					}
				}, appContext.getMemberInfo().getToken(), userEntity.userid,
				page, num).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		TimeLineEntity item = (TimeLineEntity) adapterView
				.getItemAtPosition(position);
		startActivity(TimeLineDetailActivity.getIntent(mActivity, item));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.unregisterReceiver(eventReceiver);
	}

}
