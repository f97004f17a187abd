/*
 * Loads one page of gift orders for a store. The constructor builds a StoreApi and stores the
 * token, store id, paging and sort values. onExecute passes all five to myGiftList in that order
 * and parses the JSON into MyStoreGiftOrdersResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.MyStoreGiftOrdersResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of the member's gift orders in one store via StoreApi.myGiftList.
 */
public class MyStoreGiftsAsyncTask extends BaseAsyncTask<MyStoreGiftOrdersResult> {

	private StoreApi api;
	private String token;
	private int storeId;
	private int page;
	private int num;
	/**
	 * sort is forwarded as given; no value is checked or mapped here.
	 */
	private int sort;

	public MyStoreGiftsAsyncTask(Context ctx,
			AsyncTaskResultListener<MyStoreGiftOrdersResult> resultListener, String token, int storeId, int page, int num, int sort) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.page = page;
		this.num = num;
		this.sort = sort;
	}

	@Override
	protected MyStoreGiftOrdersResult onExecute() throws Exception {
		// storeId, page, num and sort are all ints, so a swap in this argument list would still
		// compile but send wrong values.
		String jsonResult = api.myGiftList(token, storeId, page, num, sort);
		MyStoreGiftOrdersResult result = JSONUtils.fromJson(jsonResult,
				MyStoreGiftOrdersResult.class);
		return result;
	}
}
