/*
 * Sends one on-line sign-in for a store. The constructor builds an AssignmentApi and keeps the
 * token and store id, and onExecute calls triggerOnlineAttendance and parses the answer as a plain
 * BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.AssignmentApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Signs the member in on-line at the store for today.
 */
public class OnlineSignInAsyncTask extends BaseAsyncTask<BaseResult> {

	private AssignmentApi api;
	private String token;
	private int storeId;

	public OnlineSignInAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, int storeId) {
		super(ctx, resultListener);
		this.api = new AssignmentApi(ctx);
		this.token = token;
		this.storeId = storeId;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		// Each run sends a new sign-in; nothing here stops the task from being run twice.
		String jsonResult = api.triggerOnlineAttendance(token, storeId);
		return JSONUtils.fromJson(jsonResult, BaseResult.class);
	}
}
