/*
 * Loads the brand list. The only state is a StoreApi built from the context, and onExecute calls
 * getBrands with no arguments and parses the JSON into GetBrandsResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.GetBrandsResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the list of chain brands via StoreApi.getBrands.
 */
public class GetBrandsAsyncTask extends BaseAsyncTask<GetBrandsResult> {

	private StoreApi api;

	public GetBrandsAsyncTask(Context ctx,
			AsyncTaskResultListener<GetBrandsResult> resultListener) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
	}

	@Override
	protected GetBrandsResult onExecute() throws Exception {
		// No token or filter is sent, so every execution makes the same request.
		String jsonResult = api.getBrands();
		GetBrandsResult result = JSONUtils.fromJson(jsonResult,
				GetBrandsResult.class);
		return result;
	}
}
