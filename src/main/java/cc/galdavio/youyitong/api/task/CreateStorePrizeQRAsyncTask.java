/*
 * Makes one QR-key request for a prize. The constructor stores the token and an orderId string
 * next to a new QrApi, and onExecute calls createStorePrizeQR and parses the reply into
 * CreateStorePrizeQRResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.QrApi;
import cc.galdavio.youyitong.api.result.CreateStorePrizeQRResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the redeem QR key of a store prize via QrApi.createStorePrizeQR.
 */
public class CreateStorePrizeQRAsyncTask extends BaseAsyncTask<CreateStorePrizeQRResult> {

	private QrApi api;
	private String token;
	private String orderId;

	public CreateStorePrizeQRAsyncTask(Context ctx,
			AsyncTaskResultListener<CreateStorePrizeQRResult> resultListener, String token, String orderId) {
		super(ctx, resultListener);
		this.api = new QrApi(ctx);
		this.token = token;
		this.orderId = orderId;
	}

	@Override
	protected CreateStorePrizeQRResult onExecute() throws Exception {
		// The id is held in a field named orderId even here, and it is sent unchanged. Failures of
		// the request or of parsing leave onExecute as exceptions.
		String jsonResult = api.createStorePrizeQR(token, orderId);
		CreateStorePrizeQRResult result = JSONUtils.fromJson(jsonResult,
				CreateStorePrizeQRResult.class);
		return result;
	}
}
