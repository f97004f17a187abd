/*
 * Requests the on-line sign-in list for one store and month. The constructor builds an
 * AssignmentApi and keeps the token, store id and month text. onExecute sends them to
 * onlineAttendanceList and returns the parsed OnLineSignInListResult directly.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.AssignmentApi;
import cc.galdavio.youyitong.api.result.OnLineSignInListResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Loads the member's on-line sign-ins at the store in a month (yyyy-MM).
 */
public class OnLineSignInListAsyncTask extends BaseAsyncTask<OnLineSignInListResult> {

	private AssignmentApi api;
	private String token;
	private int storeId;
	/**
	 * Kept as text with no format check, so a month not written as yyyy-MM reaches
	 * onlineAttendanceList unchanged.
	 */
	private String month;

	public OnLineSignInListAsyncTask(Context ctx, AsyncTaskResultListener<OnLineSignInListResult> resultListener, String token, int storeId, String month) {
		super(ctx, resultListener);
		this.api = new AssignmentApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.month = month;
	}

	@Override
	protected OnLineSignInListResult onExecute() throws Exception {
		String jsonResult = api.onlineAttendanceList(token, storeId, month);
		return JSONUtils.fromJson(jsonResult, OnLineSignInListResult.class);
	}
}
