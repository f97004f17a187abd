/*
 * Mirrors the platform buy task but calls exchangeStoreGift. The constructor stores the token,
 * gift id, count and isSeckill with a new PlatformStoreApi, and onExecute sends them and parses
 * the reply into ExchangePlatformGiftResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.PlatformStoreApi;
import cc.galdavio.youyitong.api.result.ExchangePlatformGiftResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Exchanges platform points for a platform gift via PlatformStoreApi.exchangeStoreGift.
 */
public class ExchangePlatformGiftAsyncTask extends BaseAsyncTask<ExchangePlatformGiftResult> {

	private PlatformStoreApi api;
	private String token;
	private int giftId;
	private int num;
	private int isSeckill;

	public ExchangePlatformGiftAsyncTask(Context ctx,
			AsyncTaskResultListener<ExchangePlatformGiftResult> resultListener, String token, int giftId, int num, int isSeckill) {
		super(ctx, resultListener);
		this.api = new PlatformStoreApi(ctx);
		this.token = token;
		this.giftId = giftId;
		this.num = num;
		this.isSeckill = isSeckill;
	}

	@Override
	protected ExchangePlatformGiftResult onExecute() throws Exception {
		// Takes the same four arguments in the same order as the buy call, so the two tasks differ
		// only in the endpoint method and the result type. Any failure is thrown out of onExecute.
		String jsonResult = api.exchangeStoreGift(token, giftId, num, isSeckill);
		ExchangePlatformGiftResult result = JSONUtils.fromJson(jsonResult,
				ExchangePlatformGiftResult.class);
		return result;
	}
}
