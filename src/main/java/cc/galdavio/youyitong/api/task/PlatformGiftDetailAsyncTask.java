package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.PlatformStoreApi;
import cc.galdavio.youyitong.api.result.StoreGiftDetailResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the detail of one platform gift via PlatformStoreApi.storeGiftDetail. The answer has the store gift's fields, so it is read as StoreGiftDetailResult.
 */
public class PlatformGiftDetailAsyncTask extends BaseAsyncTask<StoreGiftDetailResult> {

	private PlatformStoreApi api;
	private int giftId;
	private int isSeckill;

	public PlatformGiftDetailAsyncTask(Context ctx,
			AsyncTaskResultListener<StoreGiftDetailResult> resultListener, int giftId, int isSeckill) {
		super(ctx, resultListener);
		this.api = new PlatformStoreApi(ctx);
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
