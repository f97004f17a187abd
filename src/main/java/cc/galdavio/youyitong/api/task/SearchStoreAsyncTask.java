/*
 * Searches stores by area, keyword, location and brand, one page at a time, through
 * StoreApi.searchStore, and parses the reply into a SearchStoreResult. No token is stored or sent.
 * All six criteria are forwarded unchanged, and the format of the location string is left to the
 * API.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.SearchStoreResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class SearchStoreAsyncTask extends BaseAsyncTask<SearchStoreResult> {

	private StoreApi api;
	private int areaId;
	private String keyword;
	private String location;
	private int brandId;
	private int page;
	private int num;

	public SearchStoreAsyncTask(Context ctx,
			AsyncTaskResultListener<SearchStoreResult> resultListener,
			int areaId, String keyword, String location, int brandId, int page,
			int num) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.areaId = areaId;
		this.keyword = keyword;
		this.location = location;
		this.brandId = brandId;
		this.page = page;
		this.num = num;
	}

	@Override
	protected SearchStoreResult onExecute() throws Exception {
		// The argument order must match searchStore's parameters, because areaId, brandId, page
		// and num are all ints and swapping any two of them would still compile.
		String jsonResult = api.searchStore(areaId, keyword, location, brandId,
				page, num);
		SearchStoreResult result = JSONUtils.fromJson(jsonResult,
				SearchStoreResult.class);
		return result;
	}
}
