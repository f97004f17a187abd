/*
 * Has the same shape as the platform buy task but goes through StoreApi. The stored token, gift
 * id, count and isSeckill are sent in one buyStoreGift call, and the reply is parsed into
 * BuyStoreGiftResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.BuyStoreGiftResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Creates an order for a store gift via StoreApi.buyStoreGift. The answer's price is what is left to pay.
 */
public class BuyStoreGiftAsyncTask extends BaseAsyncTask<BuyStoreGiftResult> {

	private StoreApi api;
	private String token;
	private int giftId;
	private int num;
	private int isSeckill;

	public BuyStoreGiftAsyncTask(Context ctx,
			AsyncTaskResultListener<BuyStoreGiftResult> resultListener, String token, int giftId, int num, int isSeckill) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.token = token;
		this.giftId = giftId;
		this.num = num;
		this.isSeckill = isSeckill;
	}

	@Override
	protected BuyStoreGiftResult onExecute() throws Exception {
		// This task does not check giftId or num before the call, so any range check is left to
		// StoreApi or the server. Request and parse failures propagate out of onExecute.
		String jsonResult = api.buyStoreGift(token, giftId, num, isSeckill);
		BuyStoreGiftResult result = JSONUtils.fromJson(jsonResult,
				BuyStoreGiftResult.class);
		return result;
	}
}
