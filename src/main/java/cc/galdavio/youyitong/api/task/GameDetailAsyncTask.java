/*
 * Loads one game's detail. The constructor keeps the string gameId and a GameApi, and onExecute
 * makes one getGameDetail call and parses the reply into GameDetailResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.GameApi;
import cc.galdavio.youyitong.api.result.GameDetailResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the detail of one game via GameApi.getGameDetail.
 */
public class GameDetailAsyncTask extends BaseAsyncTask<GameDetailResult> {

	private GameApi api;
	private String gameId;

	public GameDetailAsyncTask(Context ctx,
			AsyncTaskResultListener<GameDetailResult> resultListener, String gameId) {
		super(ctx, resultListener);
		this.api = new GameApi(ctx);
		this.gameId = gameId;
	}

	@Override
	protected GameDetailResult onExecute() throws Exception {
		// No token is sent, so the gameId string is the only input. Request and parse errors leave
		// onExecute uncaught.
		String jsonResult = api.getGameDetail(gameId);
		GameDetailResult result = JSONUtils.fromJson(jsonResult,
				GameDetailResult.class);
		return result;
	}
}
