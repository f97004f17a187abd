/*
 * Fetches a page of the member's games. The constructor stores the token and paging values with a
 * GameApi, and onExecute calls myGameList and parses the reply into GameListResult, the same
 * result type the general game list task uses.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.GameApi;
import cc.galdavio.youyitong.api.result.GameListResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of the member's Android games via GameApi.myGameList.
 */
public class MyGameListAsyncTask extends BaseAsyncTask<GameListResult> {

	private GameApi api;
	private String token;
	private int page;
	private int num;

	public MyGameListAsyncTask(Context ctx,
			AsyncTaskResultListener<GameListResult> resultListener, String token, int page, int num) {
		super(ctx, resultListener);
		this.api = new GameApi(ctx);
		this.token = token;
		this.page = page;
		this.num = num;
	}

	@Override
	protected GameListResult onExecute() throws Exception {
		// The platform is the fixed literal "android", as in the game task list, so only the
		// token, page and num vary between calls.
		String jsonResult = api.myGameList(token, "android", page, num);
		GameListResult result = JSONUtils.fromJson(jsonResult,
				GameListResult.class);
		return result;
	}
}
