/*
 * Wraps one cash purchase of a platform gift as a task. The constructor stores the request values
 * and builds a PlatformStoreApi from the context. onExecute sends them in one buyStoreGift call
 * and maps the JSON reply onto BuyPlatformGiftResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.PlatformStoreApi;
import cc.galdavio.youyitong.api.result.BuyPlatformGiftResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Creates an order for a platform gift bought with cash via PlatformStoreApi.buyStoreGift.
 */
public class BuyPlatformGiftAsyncTask extends BaseAsyncTask<BuyPlatformGiftResult> {

	private PlatformStoreApi api;
	private String token;
	private int giftId;
	private int num;
	private int isSeckill;

	public BuyPlatformGiftAsyncTask(Context ctx,
			AsyncTaskResultListener<BuyPlatformGiftResult> resultListener, String token, int giftId, int num, int isSeckill) {
		super(ctx, resultListener);
		this.api = new PlatformStoreApi(ctx);
		this.token = token;
		this.giftId = giftId;
		this.num = num;
		this.isSeckill = isSeckill;
	}

	@Override
	protected BuyPlatformGiftResult onExecute() throws Exception {
		// All four stored values reach the api unchanged, isSeckill included as a plain int. Any
		// exception from the request or from JSON parsing is not caught here and leaves onExecute.
		String jsonResult = api.buyStoreGift(token, giftId, num, isSeckill);
		BuyPlatformGiftResult result = JSONUtils.fromJson(jsonResult,
				BuyPlatformGiftResult.class);
		return result;
	}
}
