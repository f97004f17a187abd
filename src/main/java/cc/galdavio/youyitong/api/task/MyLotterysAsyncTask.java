/*
 * Fetches a page of the member's prizes in one store. It builds its own ServerApi from the
 * context, and onExecute sends the token, storeId, page and num in one myLottery call and parses
 * the reply into MyLotteryResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ServerApi;
import cc.galdavio.youyitong.api.result.MyLotteryResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of the member's prizes won in one store via ServerApi.myLottery.
 */
public class MyLotterysAsyncTask extends BaseAsyncTask<MyLotteryResult> {

	private ServerApi api;
	private String token;
	private int storeId;
	private int page;
	private int num;

	public MyLotterysAsyncTask(Context ctx,
			AsyncTaskResultListener<MyLotteryResult> resultListener, String token, int storeId, int page, int num) {
		super(ctx, resultListener);
		this.api = new ServerApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.page = page;
		this.num = num;
	}

	@Override
	protected MyLotteryResult onExecute() throws Exception {
		// storeId, page and num are all ints passed in the constructor's order, so a swap would
		// compile. Nothing is validated here, and failures are thrown out of onExecute.
		String jsonResult = api.myLottery(token, storeId, page, num);
		MyLotteryResult result = JSONUtils.fromJson(jsonResult,
				MyLotteryResult.class);
		return result;
	}
}
