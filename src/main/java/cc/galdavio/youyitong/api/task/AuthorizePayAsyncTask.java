/*
 * The constructor keeps the token, appId and orderId and creates an OAuthApi. onExecute, on the
 * background thread, calls payOrder and parses the JSON reply into an AuthorizePayResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.OAuthApi;
import cc.galdavio.youyitong.api.result.AuthorizePayResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Pays the partner app's order with the member's coins.
 */
public class AuthorizePayAsyncTask extends BaseAsyncTask<AuthorizePayResult> {

	private OAuthApi api;
	private String token;
	private String appId;
	private String orderId;

	public AuthorizePayAsyncTask(Context ctx, AsyncTaskResultListener<AuthorizePayResult> resultListener, String token, String appId, String orderId) {
		super(ctx, resultListener);
		this.api = new OAuthApi(ctx);
		this.token = token;
		this.appId = appId;
		this.orderId = orderId;
	}

	@Override
	protected AuthorizePayResult onExecute() throws Exception {
		String jsonResult = api.payOrder(token, appId, orderId);
		// Failures to reach the server or to parse the reply surface as the listener's failure
		// callback.
		return JSONUtils.fromJson(jsonResult, AuthorizePayResult.class);
	}
}
