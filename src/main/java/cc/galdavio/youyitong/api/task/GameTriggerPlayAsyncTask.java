/*
 * Reports a game start. The constructor stores the token and the string gameId beside a GameApi,
 * and onExecute sends them through triggerPlay and parses the reply as BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.GameApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Reports that the member starts a game via GameApi.triggerPlay.
 */
public class GameTriggerPlayAsyncTask extends BaseAsyncTask<BaseResult> {

	private GameApi api;
	private String token;
	private String gameId;

	public GameTriggerPlayAsyncTask(Context ctx,
			AsyncTaskResultListener<BaseResult> resultListener, String token, String gameId) {
		super(ctx, resultListener);
		this.api = new GameApi(ctx);
		this.token = token;
		this.gameId = gameId;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		// Only the status fields of BaseResult come back, so the listener learns whether the
		// report succeeded and nothing more. Errors propagate out of onExecute.
		String jsonResult = api.triggerPlay(token, gameId);
		BaseResult result = JSONUtils.fromJson(jsonResult,
				BaseResult.class);
		return result;
	}
}
