/*
 * Builds an OAuthApi from the context. When executed, it asks that api to create a pay order for
 * the stored app id, coin amount and notice URL, and returns the reply parsed as
 * CreateAuthorizePayOrderResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.OAuthApi;
import cc.galdavio.youyitong.api.result.CreateAuthorizePayOrderResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Creates the partner app's order of a number of coins.
 */
public class CreateAuthorizePayOrderAsyncTask extends BaseAsyncTask<CreateAuthorizePayOrderResult> {

	private OAuthApi api;
	private String appId;
	private int coin;
	private String noticeUrl;

	public CreateAuthorizePayOrderAsyncTask(Context ctx, AsyncTaskResultListener<CreateAuthorizePayOrderResult> resultListener, String appId, int coin, String noticeUrl) {
		super(ctx, resultListener);
		this.api = new OAuthApi(ctx);
		this.appId = appId;
		this.coin = coin;
		this.noticeUrl = noticeUrl;
	}

	@Override
	protected CreateAuthorizePayOrderResult onExecute() throws Exception {
		// The three values go through unchanged and no member token is sent. A failed request or
		// unparsable JSON surfaces as an exception from onExecute.
		String jsonResult = api.createPayOrder(appId, coin, noticeUrl);
		return JSONUtils.fromJson(jsonResult, CreateAuthorizePayOrderResult.class);
	}
}
