/*
 * Makes one QR-key request for a gift order. The constructor stores the token and string order id
 * beside a new QrApi, and onExecute sends them through createStoreGiftQR and parses the reply as
 * CreateStoreGiftQRResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.QrApi;
import cc.galdavio.youyitong.api.result.CreateStoreGiftQRResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the redeem QR key of a store gift order via QrApi.createStoreGiftQR.
 */
public class CreateStoreGiftQRAsyncTask extends BaseAsyncTask<CreateStoreGiftQRResult> {

	private QrApi api;
	private String token;
	private String orderId;

	public CreateStoreGiftQRAsyncTask(Context ctx,
			AsyncTaskResultListener<CreateStoreGiftQRResult> resultListener, String token, String orderId) {
		super(ctx, resultListener);
		this.api = new QrApi(ctx);
		this.token = token;
		this.orderId = orderId;
	}

	@Override
	protected CreateStoreGiftQRResult onExecute() throws Exception {
		// Differs from the coupon and package QR tasks only in the QrApi method called and the
		// result class. Errors from either step propagate out of onExecute.
		String jsonResult = api.createStoreGiftQR(token, orderId);
		CreateStoreGiftQRResult result = JSONUtils.fromJson(jsonResult,
				CreateStoreGiftQRResult.class);
		return result;
	}
}
