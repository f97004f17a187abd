/*
 * Loads one store gift's detail without a member token. The constructor builds a StoreApi and
 * keeps the gift id and isSeckill, and onExecute calls storeGiftDetail and parses the reply into
 * StoreGiftDetailResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.StoreGiftDetailResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the detail of one store gift via StoreApi.storeGiftDetail.
 */
public class StoreGiftDetailAsyncTask extends BaseAsyncTask<StoreGiftDetailResult> {

	private StoreApi api;
	private int giftId;
	/**
	 * An int here, unlike the boolean isSeckill in the list tasks, and forwarded as given.
	 */
	private int isSeckill;

	public StoreGiftDetailAsyncTask(Context ctx,
			AsyncTaskResultListener<StoreGiftDetailResult> resultListener, int giftId, int isSeckill) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.giftId = giftId;
		this.isSeckill = isSeckill;
	}

	@Override
	protected StoreGiftDetailResult onExecute() throws Exception {
		String jsonResult = api.storeGiftDetail(giftId, isSeckill);
		StoreGiftDetailResult result = JSONUtils.fromJson(jsonResult,
				StoreGiftDetailResult.class);
		return result;
	}
}
