/*
 * Loads one page of a store's gift list with no member token. The constructor builds a StoreApi
 * and keeps the store id, isSeckill, category id, page, num and sort. onExecute passes all six to
 * storeGiftList and parses the JSON into StoreGiftResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.StoreGiftResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of a store's gifts (flash-sale ones or the others, of one category or all) via StoreApi.storeGiftList.
 */
public class StoreGiftsAsyncTask extends BaseAsyncTask<StoreGiftResult> {

	private StoreApi api;
	private int storeId;
	private boolean isSeckill;
	private int categoryId;
	private int page;
	private int num;
	private int sort;

	public StoreGiftsAsyncTask(Context ctx,
			AsyncTaskResultListener<StoreGiftResult> resultListener, int storeId, boolean isSeckill, int categoryId, int page, int num, int sort) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.storeId = storeId;
		this.isSeckill = isSeckill;
		this.categoryId = categoryId;
		this.page = page;
		this.num = num;
		this.sort = sort;
	}

	@Override
	protected StoreGiftResult onExecute() throws Exception {
		// Five of the six arguments are ints. The order storeId, isSeckill, categoryId, page, num,
		// sort must therefore match storeGiftList exactly, because a swap still compiles.
		String jsonResult = api.storeGiftList(storeId, isSeckill, categoryId, page, num, sort);
		StoreGiftResult result = JSONUtils.fromJson(jsonResult,
				StoreGiftResult.class);
		return result;
	}
}
