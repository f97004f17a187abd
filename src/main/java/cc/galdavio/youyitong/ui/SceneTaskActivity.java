/*
 * Paged list of the current store's on-site tasks, built on the pull-to-refresh base. A refresh
 * replaces the adapter with a new one holding the returned page, a load-more appends the returned
 * page to it, and tapping a row opens that task's detail screen by its activityId. Both paths
 * share getSceneTasks, which sends the base's page and num and asks isRefresh and isLoadMore which
 * one it is serving.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.SceneTaskAdapter;
import cc.galdavio.youyitong.api.result.SceneTaskResult;
import cc.galdavio.youyitong.api.result.entity.SceneTaskItemEntity;
import cc.galdavio.youyitong.api.task.SceneTaskAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * 现场任务: the current store's on-site tasks (time, place, points, done or not); a row opens the task.
 */
public class SceneTaskActivity extends BasePullRefreshListActivity implements AdapterView.OnItemClickListener {

	private SceneTaskAdapter adapter;

	public static Intent getIntent(Context ctx) {
		return new Intent(ctx, SceneTaskActivity.class);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_scene_task);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getListView().setOnItemClickListener(this);
		// Starts the first load as a refresh, so the adapter exists before any load-more tries to
		// append to it.
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition goes through the list's own adapter, so header rows are taken into
		// account in the position.
		SceneTaskItemEntity item = (SceneTaskItemEntity) parent.getItemAtPosition(position);
		startActivity(SceneTaskDetailActivity.getIntent(mActivity, item.activityId));
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		getSceneTasks();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		getSceneTasks();
	}

	private void getSceneTasks() {
		new SceneTaskAsyncTask(mActivity, new AsyncTaskResultListener<SceneTaskResult>() {

			@Override
			public void onAsyncTaskSuccess(SceneTaskResult result) {
				// Stopped before the result is checked, so the spinner also ends on a server
				// error.
				stopRefreshOrLoadMore();
				if (result.isSuccess()) {
					// If the base reports neither mode, the page is dropped.
					if (isRefresh()) {
						adapter = new SceneTaskAdapter(mActivity, result.list);
						getListView().setAdapter(adapter);
					} else if (isLoadMore()) {
						// Appends to the adapter created by the last refresh.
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
				// A network failure leaves the list as it was and only shows the message.
				showErrorMessage("网络异常");
			}
		}, appContext.getMemberInfo().getToken(), appContext.getCurrentStoreInfoModel().storeId, page, num).execute();
	}
}
