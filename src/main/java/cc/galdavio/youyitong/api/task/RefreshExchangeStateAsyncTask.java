/*
 * Fetches the refreshed state of an exchange, given a token and a code, through
 * ExchangeApi.refreshExchangeState and parses the JSON reply into a RefreshExchangeStateResult.
 * The constructor only stores the token and code and builds its own ExchangeApi from the context,
 * so no request is sent until onExecute runs.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ExchangeApi;
import cc.galdavio.youyitong.api.result.RefreshExchangeStateResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class RefreshExchangeStateAsyncTask extends
		BaseAsyncTask<RefreshExchangeStateResult> {

	private ExchangeApi api;
	private String token;
	private String code;

	public RefreshExchangeStateAsyncTask(Context ctx,
			AsyncTaskResultListener<RefreshExchangeStateResult> resultListener,
			String token, String code) {
		super(ctx, resultListener);
		this.api = new ExchangeApi(ctx);
		this.token = token;
		this.code = code;
	}

	@Override
	protected RefreshExchangeStateResult onExecute() throws Exception {
		String jsonResult = api.refreshExchangeState(token, code);
		RefreshExchangeStateResult result = JSONUtils.fromJson(jsonResult,
				RefreshExchangeStateResult.class);
		return result;
	}
}
