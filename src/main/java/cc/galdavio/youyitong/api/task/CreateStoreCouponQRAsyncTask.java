/*
 * Makes one QR-key request for a coupon order. The constructor keeps the token and order id with a
 * fresh QrApi, and onExecute calls createStoreCouponQR once and parses the reply into
 * CreateStoreCouponQRResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.QrApi;
import cc.galdavio.youyitong.api.result.CreateStoreCouponQRResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the redeem QR key of a store coupon order via QrApi.createStoreCouponQR.
 */
public class CreateStoreCouponQRAsyncTask extends BaseAsyncTask<CreateStoreCouponQRResult> {

	private QrApi api;
	private String token;
	private String orderId;

	public CreateStoreCouponQRAsyncTask(Context ctx,
			AsyncTaskResultListener<CreateStoreCouponQRResult> resultListener, String token, String orderId) {
		super(ctx, resultListener);
		this.api = new QrApi(ctx);
		this.token = token;
		this.orderId = orderId;
	}

	@Override
	protected CreateStoreCouponQRResult onExecute() throws Exception {
		// The token and orderId go through as stored, with no null or empty check here, so a
		// missing order id is left to QrApi or the server to reject.
		String jsonResult = api.createStoreCouponQR(token, orderId);
		CreateStoreCouponQRResult result = JSONUtils.fromJson(jsonResult,
				CreateStoreCouponQRResult.class);
		return result;
	}
}
