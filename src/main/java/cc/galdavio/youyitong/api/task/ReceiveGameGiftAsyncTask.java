/*
 * Claims one game gift. The constructor builds a GameApi and keeps the token and gift id, and
 * onExecute calls receiveGift with them and parses the answer into a BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.GameApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Receives one game gift for the member via GameApi.receiveGift.
 */
public class ReceiveGameGiftAsyncTask extends BaseAsyncTask<BaseResult> {

	private GameApi api;
	private String token;
	private int gameGiftId;

	public ReceiveGameGiftAsyncTask(Context ctx,
			AsyncTaskResultListener<BaseResult> resultListener, String token, int gameGiftId) {
		super(ctx, resultListener);
		this.api = new GameApi(ctx);
		this.token = token;
		this.gameGiftId = gameGiftId;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		// Each run issues a new receiveGift call; nothing here prevents a second run for the same
		// gift id.
		String jsonResult = api.receiveGift(token, gameGiftId);
		BaseResult result = JSONUtils.fromJson(jsonResult,
				BaseResult.class);
		return result;
	}
}
