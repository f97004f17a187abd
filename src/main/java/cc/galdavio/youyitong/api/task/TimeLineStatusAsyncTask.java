/*
 * Loads circle status for the member. The constructor builds a CircleApi and keeps the token, and
 * onExecute calls getTimeLineStatus and returns the parsed TimeLineStatusResult directly.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.TimeLineStatusResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Loads what is new in the member's circle (new posts, friend requests).
 */
public class TimeLineStatusAsyncTask extends BaseAsyncTask<TimeLineStatusResult> {

	private CircleApi api;
	private String token;

	public TimeLineStatusAsyncTask(Context ctx, AsyncTaskResultListener<TimeLineStatusResult> resultListener, String token) {
		super(ctx, resultListener);
		this.api = new CircleApi(ctx);
		this.token = token;
	}

	@Override
	protected TimeLineStatusResult onExecute() throws Exception {
		// The token is the sole input, so this call carries no store, page or post id.
		String jsonResult = api.getTimeLineStatus(token);
		return JSONUtils.fromJson(jsonResult, TimeLineStatusResult.class);
	}
}
