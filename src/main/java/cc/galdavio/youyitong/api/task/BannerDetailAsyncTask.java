/*
 * The constructor keeps bannerId and source and creates a BannerApi. onExecute, on the background
 * thread, fetches the detail and parses the JSON body into a BannerDetailResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.BannerApi;
import cc.galdavio.youyitong.api.result.BannerDetailResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Loads the detail of one banner.
 */
public class BannerDetailAsyncTask extends BaseAsyncTask<BannerDetailResult> {

	private BannerApi api;
	private int bannerId;
	private int source;

	public BannerDetailAsyncTask(Context ctx, AsyncTaskResultListener<BannerDetailResult> resultListener, int bannerId, int source) {
		super(ctx, resultListener);
		this.api = new BannerApi(ctx);
		this.bannerId = bannerId;
		this.source = source;
	}

	@Override
	protected BannerDetailResult onExecute() throws Exception {
		String jsonResult = api.bannerDetail(bannerId, source);
		// An exception from the request or the parse goes to the listener instead of a result.
		return JSONUtils.fromJson(jsonResult, BannerDetailResult.class);
	}
}
