/*
 * Loads the store home data. The constructor keeps the token and storeId with a StoreApi, and
 * onExecute makes one homeData call and parses the reply into HomeDataResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.HomeDataResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Loads the store home: function switches, packages, gifts, flash sales and articles.
 */
public class HomeDataAsyncTask extends BaseAsyncTask<HomeDataResult> {

	private StoreApi api;
	private String token;
	private int storeId;

	public HomeDataAsyncTask(Context ctx, AsyncTaskResultListener<HomeDataResult> resultListener, String token, int storeId) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.token = token;
		this.storeId = storeId;
	}

	@Override
	protected HomeDataResult onExecute() throws Exception {
		// Both values are sent unchanged, and storeId is not checked here. Request and parse
		// failures are not caught but propagate out of onExecute.
		String jsonResult = api.homeData(token, storeId);
		return JSONUtils.fromJson(jsonResult, HomeDataResult.class);
	}
}
