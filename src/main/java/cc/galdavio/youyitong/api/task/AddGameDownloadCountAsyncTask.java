/*
 * The constructor stores the game id and creates a GameApi. onExecute, on the background thread,
 * posts the count and parses the JSON body into an AddGameDownloadCountResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.GameApi;
import cc.galdavio.youyitong.api.result.AddGameDownloadCountResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Counts one more download of a game via GameApi.addGameDownloadCount.
 */
public class AddGameDownloadCountAsyncTask extends BaseAsyncTask<AddGameDownloadCountResult> {

	private GameApi api;
	private String gameId;

	public AddGameDownloadCountAsyncTask(Context ctx,
			AsyncTaskResultListener<AddGameDownloadCountResult> resultListener, String gameId) {
		super(ctx, resultListener);
		// A GameApi of its own serves this task; the inherited serverApi is not used.
		this.api = new GameApi(ctx);
		this.gameId = gameId;
	}

	@Override
	protected AddGameDownloadCountResult onExecute() throws Exception {
		String jsonResult = api.addGameDownloadCount(gameId);
		// A body that fails to parse throws here, and the exception goes to the listener.
		AddGameDownloadCountResult result = JSONUtils.fromJson(jsonResult,
				AddGameDownloadCountResult.class);
		return result;
	}
}
