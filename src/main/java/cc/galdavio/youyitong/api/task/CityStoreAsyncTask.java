/*
 * Loads the per-city store counts of one province. The constructor keeps the province id and a
 * StoreApi built from the context, and onExecute makes one getStoreCountOfCity call and parses the
 * JSON into CityStoreResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.CityStoreResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches the cities of one province with their store counts via StoreApi.getStoreCountOfCity.
 */
public class CityStoreAsyncTask extends BaseAsyncTask<CityStoreResult> {

	private StoreApi api;
	private int provinceId;

	public CityStoreAsyncTask(Context ctx,
			AsyncTaskResultListener<CityStoreResult> resultListener, int provinceId) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.provinceId = provinceId;
	}

	@Override
	protected CityStoreResult onExecute() throws Exception {
		// No token is passed, so provinceId is the only input to the request.
		String jsonResult = api.getStoreCountOfCity(provinceId);
		CityStoreResult result = JSONUtils.fromJson(jsonResult,
				CityStoreResult.class);
		return result;
	}
}
