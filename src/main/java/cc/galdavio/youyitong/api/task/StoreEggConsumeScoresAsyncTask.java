/*
 * Calls EggApi.storeConsumeScores with a token and a store id and parses the reply into an
 * EggConsumeScores object. The constructor builds a dedicated EggApi from the context and stores
 * the arguments. onExecute makes one request, then one parse, and lets any exception escape.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.EggApi;
import cc.galdavio.youyitong.api.result.EggConsumeScores;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class StoreEggConsumeScoresAsyncTask extends
		BaseAsyncTask<EggConsumeScores> {

	private EggApi api;
	private String token;
	private int storeId;

	public StoreEggConsumeScoresAsyncTask(Context ctx,
			AsyncTaskResultListener<EggConsumeScores> resultListener,
			String token, int storeId) {
		super(ctx, resultListener);
		this.api = new EggApi(ctx);
		this.token = token;
		this.storeId = storeId;
	}

	@Override
	protected EggConsumeScores onExecute() throws Exception {
		String jsonResult = api.storeConsumeScores(token, storeId);
		EggConsumeScores result = JSONUtils.fromJson(jsonResult,
				EggConsumeScores.class);
		return result;
	}
}
