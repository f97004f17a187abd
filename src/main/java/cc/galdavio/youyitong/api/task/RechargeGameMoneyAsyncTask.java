/*
 * Starts a game-coin recharge. The constructor builds a ServerApi and keeps the token and coin
 * count, and onExecute calls rechargeGameMoney and parses the reply into a
 * RechargeGameMoneyResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ServerApi;
import cc.galdavio.youyitong.api.result.RechargeGameMoneyResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Creates a game coin recharge order for the given number of coins via ServerApi.rechargeGameMoney.
 */
public class RechargeGameMoneyAsyncTask extends BaseAsyncTask<RechargeGameMoneyResult> {

	private ServerApi api;
	private String token;
	/**
	 * Sent as given; zero or negative counts are not rejected here.
	 */
	private int coin;

	public RechargeGameMoneyAsyncTask(Context ctx,
			AsyncTaskResultListener<RechargeGameMoneyResult> resultListener, String token, int coin) {
		super(ctx, resultListener);
		this.api = new ServerApi(ctx);
		this.token = token;
		this.coin = coin;
	}

	@Override
	protected RechargeGameMoneyResult onExecute() throws Exception {
		String jsonResult = api.rechargeGameMoney(token, coin);
		RechargeGameMoneyResult result = JSONUtils.fromJson(jsonResult,
				RechargeGameMoneyResult.class);
		return result;
	}
}
