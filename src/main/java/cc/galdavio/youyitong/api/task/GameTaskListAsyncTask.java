/*
 * Fetches a page of the member's game tasks. The constructor stores the token and paging values
 * with a GameApi, and onExecute calls gameTasks and parses the reply as GameTaskResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.GameApi;
import cc.galdavio.youyitong.api.result.GameTaskResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of the member's Android game tasks via GameApi.gameTasks.
 */
public class GameTaskListAsyncTask extends BaseAsyncTask<GameTaskResult> {

	private GameApi api;
	private String token;
	private int page;
	private int num;

	public GameTaskListAsyncTask(Context ctx,
			AsyncTaskResultListener<GameTaskResult> resultListener, String token, int page, int num) {
		super(ctx, resultListener);
		this.api = new GameApi(ctx);
		this.token = token;
		this.page = page;
		this.num = num;
	}

	@Override
	protected GameTaskResult onExecute() throws Exception {
		// The platform argument is the fixed literal "android", so the caller cannot choose it.
		// Only the token and the paging values vary from call to call.
		String jsonResult = api.gameTasks(token, "android", page, num);
		GameTaskResult result = JSONUtils.fromJson(jsonResult,
				GameTaskResult.class);
		return result;
	}
}
