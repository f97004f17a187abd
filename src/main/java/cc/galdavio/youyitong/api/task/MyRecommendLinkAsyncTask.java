/*
 * Asks for the member's recommendation link. The constructor builds an AssignmentApi from the
 * context and keeps the token, and onExecute sends that token and parses the JSON text into a
 * MyRecommendLinkResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.AssignmentApi;
import cc.galdavio.youyitong.api.result.MyRecommendLinkResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the member's own recommendation link via AssignmentApi.myRecommendLink.
 */
public class MyRecommendLinkAsyncTask extends BaseAsyncTask<MyRecommendLinkResult> {

	private AssignmentApi api;
	private String token;

	public MyRecommendLinkAsyncTask(Context ctx,
			AsyncTaskResultListener<MyRecommendLinkResult> resultListener, String token) {
		super(ctx, resultListener);
		this.api = new AssignmentApi(ctx);
		this.token = token;
	}

	@Override
	protected MyRecommendLinkResult onExecute() throws Exception {
		// The token is the only input, and it is handed to myRecommendLink without any check.
		String jsonResult = api.myRecommendLink(token);
		MyRecommendLinkResult result = JSONUtils.fromJson(jsonResult,
				MyRecommendLinkResult.class);
		return result;
	}
}
