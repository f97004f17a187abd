/*
 * A run of this task smashes an egg in a store. An EggApi built from the context receives the
 * token, store id and egg number in onExecute, and the JSON reply is parsed into EggPrizesResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.EggApi;
import cc.galdavio.youyitong.api.result.EggPrizesResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Smashes one of a store's eggs via EggApi.smashStoreEgg; the answer holds the points used and the prizes won.
 */
public class SmashStoreEggAsyncTask extends BaseAsyncTask<EggPrizesResult> {

	private EggApi api;
	private String token;
	private int storeId;
	/**
	 * An int passed to smashStoreEgg unchanged. No range check is made here, and each run sends a
	 * new smash.
	 */
	private int egg;

	public SmashStoreEggAsyncTask(Context ctx,
			AsyncTaskResultListener<EggPrizesResult> resultListener, String token, int storeId, int egg) {
		super(ctx, resultListener);
		this.api = new EggApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.egg = egg;
	}

	@Override
	protected EggPrizesResult onExecute() throws Exception {
		String jsonResult = api.smashStoreEgg(token, storeId, egg);
		EggPrizesResult result = JSONUtils.fromJson(jsonResult,
				EggPrizesResult.class);
		return result;
	}
}
