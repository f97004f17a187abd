/*
 * Each run makes one getStoreIntegralLog call on a ServerApi built from the context. It sends the
 * token, store id, page and num kept by the constructor and parses the JSON reply into
 * GetIntegralLogResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ServerApi;
import cc.galdavio.youyitong.api.result.GetIntegralLogResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the member's points in one store and one page of that store's points log via ServerApi.getStoreIntegralLog.
 */
public class StoreIntegralAsyncTask extends BaseAsyncTask<GetIntegralLogResult> {

	private ServerApi api;
	private String token;
	private int storeId;
	private int page;
	private int num;

	public StoreIntegralAsyncTask(Context ctx,
			AsyncTaskResultListener<GetIntegralLogResult> resultListener, String token, int storeId, int page, int num) {
		super(ctx, resultListener);
		this.api = new ServerApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.page = page;
		this.num = num;
	}

	@Override
	protected GetIntegralLogResult onExecute() throws Exception {
		// storeId must come before page and num. All three are ints, so a swap here would still
		// compile but fetch the wrong store or page.
		String jsonResult = api.getStoreIntegralLog(token, storeId, page, num);
		GetIntegralLogResult result = JSONUtils.fromJson(jsonResult,
				GetIntegralLogResult.class);
		return result;
	}
}
