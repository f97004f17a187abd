/*
 * Fetches a page of the member's platform gift orders. The constructor keeps the token, page, page
 * size and sort value with a PlatformStoreApi, and onExecute calls myGiftList and parses the JSON
 * into MyPlatformGiftOrdersResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.PlatformStoreApi;
import cc.galdavio.youyitong.api.result.MyPlatformGiftOrdersResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of the member's platform gift orders via PlatformStoreApi.myGiftList.
 */
public class MyPlatformGiftsAsyncTask extends BaseAsyncTask<MyPlatformGiftOrdersResult> {

	private PlatformStoreApi api;
	private String token;
	private int page;
	private int num;
	private int sort;

	public MyPlatformGiftsAsyncTask(Context ctx,
			AsyncTaskResultListener<MyPlatformGiftOrdersResult> resultListener, String token, int page, int num, int sort) {
		super(ctx, resultListener);
		this.api = new PlatformStoreApi(ctx);
		this.token = token;
		this.page = page;
		this.num = num;
		this.sort = sort;
	}

	@Override
	protected MyPlatformGiftOrdersResult onExecute() throws Exception {
		// sort is forwarded as a bare int, with no mapping or range check in this task, so its
		// accepted values are defined by PlatformStoreApi or the server. Errors propagate out of
		// onExecute.
		String jsonResult = api.myGiftList(token, page, num, sort);
		MyPlatformGiftOrdersResult result = JSONUtils.fromJson(jsonResult,
				MyPlatformGiftOrdersResult.class);
		return result;
	}
}
