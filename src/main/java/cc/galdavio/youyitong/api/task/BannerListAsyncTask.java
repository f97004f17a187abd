/*
 * The constructor keeps storeId and creates a BannerApi. onExecute, on the background thread,
 * requests the banners and parses the JSON body into a BannerListResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.BannerApi;
import cc.galdavio.youyitong.api.result.BannerListResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Loads the banners of the store's home.
 */
public class BannerListAsyncTask extends BaseAsyncTask<BannerListResult> {

	private BannerApi api;
	private int storeId;

	public BannerListAsyncTask(Context ctx, AsyncTaskResultListener<BannerListResult> resultListener, int storeId) {
		super(ctx, resultListener);
		this.api = new BannerApi(ctx);
		this.storeId = storeId;
	}

	@Override
	protected BannerListResult onExecute() throws Exception {
		String jsonResult = api.banners(storeId);
		// A request or parse failure reaches the listener as an exception.
		return JSONUtils.fromJson(jsonResult, BannerListResult.class);
	}
}
