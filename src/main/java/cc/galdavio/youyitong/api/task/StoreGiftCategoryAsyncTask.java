/*
 * Loads a page of a store mall's gift categories without a member token. A StoreApi built in the
 * constructor gets the store id, page and num in onExecute, and the reply is parsed into
 * StoreGiftCategoryResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.StoreGiftCategoryResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of a store mall's gift categories via StoreApi.storeMallCategoryList.
 */
public class StoreGiftCategoryAsyncTask extends BaseAsyncTask<StoreGiftCategoryResult> {

	private StoreApi api;
	private int storeId;
	private int page;
	private int num;

	public StoreGiftCategoryAsyncTask(Context ctx,
			AsyncTaskResultListener<StoreGiftCategoryResult> resultListener, int storeId, int page, int num) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.storeId = storeId;
		this.page = page;
		this.num = num;
	}

	@Override
	protected StoreGiftCategoryResult onExecute() throws Exception {
		// storeId comes first, ahead of the paging pair. All three are ints, so this order must
		// match storeMallCategoryList or the wrong values go out.
		String jsonResult = api.storeMallCategoryList(storeId, page, num);
		StoreGiftCategoryResult result = JSONUtils.fromJson(jsonResult,
				StoreGiftCategoryResult.class);
		return result;
	}
}
