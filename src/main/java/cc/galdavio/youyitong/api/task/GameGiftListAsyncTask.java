/*
 * Fetches a page of offered game gifts. The constructor stores the token, page and page size with
 * a GameApi built from the context, and onExecute calls gameGifts once and parses the JSON into
 * GameGiftListResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.GameApi;
import cc.galdavio.youyitong.api.result.GameGiftListResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of the game gifts on offer via GameApi.gameGifts.
 */
public class GameGiftListAsyncTask extends BaseAsyncTask<GameGiftListResult> {

	private GameApi api;
	private String token;
	private int page;
	private int num;

	public GameGiftListAsyncTask(Context ctx,
			AsyncTaskResultListener<GameGiftListResult> resultListener, String token, int page, int num) {
		super(ctx, resultListener);
		this.api = new GameApi(ctx);
		this.token = token;
		this.page = page;
		this.num = num;
	}

	@Override
	protected GameGiftListResult onExecute() throws Exception {
		// page and num are forwarded unchanged, and no bounds check is made here. Any exception
		// from the call or the parse is left to the caller of onExecute.
		String jsonResult = api.gameGifts(token, page, num);
		GameGiftListResult result = JSONUtils.fromJson(jsonResult,
				GameGiftListResult.class);
		return result;
	}
}
