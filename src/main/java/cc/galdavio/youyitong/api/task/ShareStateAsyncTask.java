/*
 * Gets today's share state for one store through AssignmentApi.todayShareState and parses it into
 * a ShareStateResult. Which day counts as today is decided inside that call, since the task sends
 * only a token and a store id and no date.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.AssignmentApi;
import cc.galdavio.youyitong.api.result.ShareStateResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class ShareStateAsyncTask extends BaseAsyncTask<ShareStateResult> {

	private AssignmentApi api;
	private String token;
	private int storeId;

	public ShareStateAsyncTask(Context ctx,
			AsyncTaskResultListener<ShareStateResult> resultListener,
			String token, int storeId) {
		super(ctx, resultListener);
		this.api = new AssignmentApi(ctx);
		this.token = token;
		this.storeId = storeId;
	}

	@Override
	protected ShareStateResult onExecute() throws Exception {
		String jsonResult = api.todayShareState(token, storeId);
		ShareStateResult result = JSONUtils.fromJson(jsonResult,
				ShareStateResult.class);
		return result;
	}
}
