/*
 * Runs one request for the member's platform prize list. The constructor builds a ServerApi from
 * the context and keeps the token and paging values. onExecute then sends them and turns the JSON
 * answer into a MyLotteryResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ServerApi;
import cc.galdavio.youyitong.api.result.MyLotteryResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of the member's platform prizes via ServerApi.myPlatformLottery.
 */
public class MyPlatformLotterysAsyncTask extends BaseAsyncTask<MyLotteryResult> {

	private ServerApi api;
	private String token;
	private int page;
	private int num;

	public MyPlatformLotterysAsyncTask(Context ctx,
			AsyncTaskResultListener<MyLotteryResult> resultListener, String token, int page, int num) {
		super(ctx, resultListener);
		this.api = new ServerApi(ctx);
		this.token = token;
		this.page = page;
		this.num = num;
	}

	@Override
	protected MyLotteryResult onExecute() throws Exception {
		// onExecute declares throws Exception and catches nothing, so any failure from the request
		// or from the parse leaves it unhandled.
		String jsonResult = api.myPlatformLottery(token, page, num);
		MyLotteryResult result = JSONUtils.fromJson(jsonResult,
				MyLotteryResult.class);
		return result;
	}
}
