/*
 * Reads the delivery address for a platform prize. A ServerApi built from the context gets the
 * token and order id in onExecute through getPlatfromLotteryAddress. The reply is parsed into
 * PlatformGiftAddressResult, the same type the platform gift address task returns.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ServerApi;
import cc.galdavio.youyitong.api.result.PlatformGiftAddressResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the delivery address of a platform prize via ServerApi.getPlatfromLotteryAddress.
 */
public class PlatformLotteryAddressAsyncTask extends BaseAsyncTask<PlatformGiftAddressResult> {

	private ServerApi api;
	private String token;
	private String orderId;

	public PlatformLotteryAddressAsyncTask(Context ctx,
			AsyncTaskResultListener<PlatformGiftAddressResult> resultListener, String token, String orderId) {
		super(ctx, resultListener);
		this.api = new ServerApi(ctx);
		this.token = token;
		this.orderId = orderId;
	}

	@Override
	protected PlatformGiftAddressResult onExecute() throws Exception {
		// The platform gift address task calls PlatformStoreApi, while this one calls ServerApi,
		// yet both parse into the same result type.
		String jsonResult = api.getPlatfromLotteryAddress(token, orderId);
		PlatformGiftAddressResult result = JSONUtils.fromJson(jsonResult,
				PlatformGiftAddressResult.class);
		return result;
	}
}
