/*
 * Reads the delivery address saved for a platform gift order. The constructor builds a
 * PlatformStoreApi and keeps the token and order id. onExecute calls orderAddress and parses the
 * JSON into PlatformGiftAddressResult, a type the platform prize address task also uses.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.PlatformStoreApi;
import cc.galdavio.youyitong.api.result.PlatformGiftAddressResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the delivery address of a platform gift order via PlatformStoreApi.orderAddress.
 */
public class PlatformGiftAddressAsyncTask extends BaseAsyncTask<PlatformGiftAddressResult> {

	private PlatformStoreApi api;
	private String token;
	/**
	 * Held as a String, not an int, and passed to orderAddress unchanged.
	 */
	private String orderId;

	public PlatformGiftAddressAsyncTask(Context ctx,
			AsyncTaskResultListener<PlatformGiftAddressResult> resultListener, String token, String orderId) {
		super(ctx, resultListener);
		this.api = new PlatformStoreApi(ctx);
		this.token = token;
		this.orderId = orderId;
	}

	@Override
	protected PlatformGiftAddressResult onExecute() throws Exception {
		String jsonResult = api.orderAddress(token, orderId);
		PlatformGiftAddressResult result = JSONUtils.fromJson(jsonResult,
				PlatformGiftAddressResult.class);
		return result;
	}
}
