/*
 * Fetches the game coin balance and log page. It creates its own ServerApi from the context
 * instead of using the inherited serverApi field that some sibling tasks use. onExecute sends the
 * token, page and num, and parses the JSON into GameMoneyLogResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ServerApi;
import cc.galdavio.youyitong.api.result.GameMoneyLogResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the game coin balance and one page of the coin log via ServerApi.getGameMoneyLog.
 */
public class GameMoneyAsyncTask extends BaseAsyncTask<GameMoneyLogResult> {

	private ServerApi api;
	private String token;
	private int page;
	private int num;

	public GameMoneyAsyncTask(Context ctx,
			AsyncTaskResultListener<GameMoneyLogResult> resultListener, String token, int page, int num) {
		super(ctx, resultListener);
		this.api = new ServerApi(ctx);
		this.token = token;
		this.page = page;
		this.num = num;
	}

	@Override
	protected GameMoneyLogResult onExecute() throws Exception {
		// page and num are not adjusted before the call. A failed request or malformed JSON is
		// thrown out of onExecute.
		String jsonResult = api.getGameMoneyLog(token, page, num);
		GameMoneyLogResult result = JSONUtils.fromJson(jsonResult,
				GameMoneyLogResult.class);
		return result;
	}
}
