/*
 * Loads the point values of a store's tasks without a token. An AssignmentApi built from the
 * context gets the store id through taskScore in onExecute, and the JSON reply is returned as a
 * TaskScoreResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.AssignmentApi;
import cc.galdavio.youyitong.api.result.TaskScoreResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Loads the points the store's tasks give.
 */
public class TaskScoreAsyncTask extends BaseAsyncTask<TaskScoreResult> {

	private AssignmentApi api;
	/**
	 * This is the only request input, and any int is passed on unchecked.
	 */
	private int storeId;

	public TaskScoreAsyncTask(Context ctx, AsyncTaskResultListener<TaskScoreResult> resultListener, int storeId) {
		super(ctx, resultListener);
		this.api = new AssignmentApi(ctx);
		this.storeId = storeId;
	}

	@Override
	protected TaskScoreResult onExecute() throws Exception {
		String jsonResult = api.taskScore(storeId);
		return JSONUtils.fromJson(jsonResult, TaskScoreResult.class);
	}
}
