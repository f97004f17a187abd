/*
 * Requests one page of scene activities for a store through AssignmentApi.sceneActivitys and
 * parses the reply into a SceneTaskResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.AssignmentApi;
import cc.galdavio.youyitong.api.result.SceneTaskResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class SceneTaskAsyncTask extends BaseAsyncTask<SceneTaskResult> {

	private AssignmentApi api;
	private String token;
	private int storeId;
	private int page;
	private int num;

	public SceneTaskAsyncTask(Context ctx,
			AsyncTaskResultListener<SceneTaskResult> resultListener,
			String token, int storeId,int page,int num) {
		super(ctx, resultListener);
		this.api = new AssignmentApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.page = page;
		this.num = num;
	}

	@Override
	protected SceneTaskResult onExecute() throws Exception {
		// The fifth argument is fixed at 1, so callers cannot change it through the constructor;
		// token, storeId, page and num are forwarded exactly as stored.
		String jsonResult = api.sceneActivitys(token, storeId, page, num,1);
		SceneTaskResult result = JSONUtils
				.fromJson(jsonResult, SceneTaskResult.class);
		return result;
	}
}
