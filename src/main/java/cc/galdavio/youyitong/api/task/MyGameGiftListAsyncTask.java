/*
 * Fetches a page of the member's game gifts. The constructor keeps the token, page and page size
 * with a GameApi, and onExecute calls myGameGifts once and parses the JSON into
 * MyGameGiftListResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.GameApi;
import cc.galdavio.youyitong.api.result.MyGameGiftListResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of the game gifts the member has received via GameApi.myGameGifts.
 */
public class MyGameGiftListAsyncTask extends BaseAsyncTask<MyGameGiftListResult> {

	private GameApi api;
	private String token;
	private int page;
	private int num;

	public MyGameGiftListAsyncTask(Context ctx,
			AsyncTaskResultListener<MyGameGiftListResult> resultListener, String token, int page, int num) {
		super(ctx, resultListener);
		this.api = new GameApi(ctx);
		this.token = token;
		this.page = page;
		this.num = num;
	}

	@Override
	protected MyGameGiftListResult onExecute() throws Exception {
		// The arguments go through unchanged. A failed request or unparsable reply leaves
		// onExecute as an exception for the base task to handle.
		String jsonResult = api.myGameGifts(token, page, num);
		MyGameGiftListResult result = JSONUtils.fromJson(jsonResult,
				MyGameGiftListResult.class);
		return result;
	}
}
