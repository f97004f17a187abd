/*
 * Loads a page of platform mall gift categories with no member token. The constructor builds a
 * PlatformStoreApi and keeps page and num. onExecute passes just those two to
 * storeMallCategoryList and parses the result as PlatformGiftCategoryResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.PlatformStoreApi;
import cc.galdavio.youyitong.api.result.PlatformGiftCategoryResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of the platform mall's gift categories via PlatformStoreApi.storeMallCategoryList.
 */
public class PlatformGiftCategoryAsyncTask extends BaseAsyncTask<PlatformGiftCategoryResult> {

	private PlatformStoreApi api;
	private int page;
	private int num;

	public PlatformGiftCategoryAsyncTask(Context ctx,
			AsyncTaskResultListener<PlatformGiftCategoryResult> resultListener, int page, int num) {
		super(ctx, resultListener);
		this.api = new PlatformStoreApi(ctx);
		this.page = page;
		this.num = num;
	}

	@Override
	protected PlatformGiftCategoryResult onExecute() throws Exception {
		// StoreGiftCategoryAsyncTask also passes a store id; here only page and num are sent.
		String jsonResult = api.storeMallCategoryList(page, num);
		PlatformGiftCategoryResult result = JSONUtils.fromJson(jsonResult,
				PlatformGiftCategoryResult.class);
		return result;
	}
}
