/*
 * Loads the on-site attendance list for one store and one month through
 * AssignmentApi.onsiteAttendanceList and parses it into a SceneSignInListResult. The month is held
 * as a string and forwarded unchanged, so its format is whatever the API expects, and storeId is
 * likewise passed on without any check.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.AssignmentApi;
import cc.galdavio.youyitong.api.result.SceneSignInListResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class SceneSignInListAsyncTask extends
		BaseAsyncTask<SceneSignInListResult> {

	private AssignmentApi api;
	private String token;
	private int storeId;
	private String month;

	public SceneSignInListAsyncTask(Context ctx,
			AsyncTaskResultListener<SceneSignInListResult> resultListener,
			String token, int storeId,String month) {
		super(ctx, resultListener);
		this.api = new AssignmentApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.month = month;
	}

	@Override
	protected SceneSignInListResult onExecute() throws Exception {
		String jsonResult = api.onsiteAttendanceList(token, storeId,month);
		SceneSignInListResult result = JSONUtils.fromJson(jsonResult,
				SceneSignInListResult.class);
		return result;
	}
}
