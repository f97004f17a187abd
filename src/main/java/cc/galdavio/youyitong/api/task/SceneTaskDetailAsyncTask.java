/*
 * Fetches the detail of one scene activity by id through AssignmentApi.sceneActivityDetail and
 * parses it into a SceneActivityDetailResult. The constructor stores the token and activity id and
 * creates a dedicated AssignmentApi. onExecute makes one request followed by one parse and lets
 * any exception escape through its throws clause.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.AssignmentApi;
import cc.galdavio.youyitong.api.result.SceneActivityDetailResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class SceneTaskDetailAsyncTask extends
		BaseAsyncTask<SceneActivityDetailResult> {

	private AssignmentApi api;
	private String token;
	private int activityId;

	public SceneTaskDetailAsyncTask(Context ctx,
			AsyncTaskResultListener<SceneActivityDetailResult> resultListener,
			String token, int activityId) {
		super(ctx, resultListener);
		this.api = new AssignmentApi(ctx);
		this.token = token;
		this.activityId = activityId;
	}

	@Override
	protected SceneActivityDetailResult onExecute() throws Exception {
		String jsonResult = api.sceneActivityDetail(token, activityId);
		SceneActivityDetailResult result = JSONUtils.fromJson(jsonResult,
				SceneActivityDetailResult.class);
		return result;
	}
}
