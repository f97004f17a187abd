/*
 * Makes one QR-key request for a package order. The constructor keeps the token and order id
 * together with a QrApi built from the context, and onExecute calls createStorePackageQR and
 * parses the JSON into CreateStorePackageQRResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.QrApi;
import cc.galdavio.youyitong.api.result.CreateStorePackageQRResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the redeem QR key of a store package order via QrApi.createStorePackageQR.
 */
public class CreateStorePackageQRAsyncTask extends BaseAsyncTask<CreateStorePackageQRResult> {

	private QrApi api;
	private String token;
	private String orderId;

	public CreateStorePackageQRAsyncTask(Context ctx,
			AsyncTaskResultListener<CreateStorePackageQRResult> resultListener, String token, String orderId) {
		super(ctx, resultListener);
		this.api = new QrApi(ctx);
		this.token = token;
		this.orderId = orderId;
	}

	@Override
	protected CreateStorePackageQRResult onExecute() throws Exception {
		// orderId is a String passed as is, so any format it must follow is enforced outside this
		// task. Exceptions from the call or the parse are not caught here.
		String jsonResult = api.createStorePackageQR(token, orderId);
		CreateStorePackageQRResult result = JSONUtils.fromJson(jsonResult,
				CreateStorePackageQRResult.class);
		return result;
	}
}
