/*
 * Loads party-booking information for a store without any member token. A StoreApi built from the
 * context takes the store id in onExecute, and the JSON answer is returned as a
 * PartyReceiveResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.PartyReceiveResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Loads how to book a party at the store.
 */
public class PartyReceiveAsyncTask extends BaseAsyncTask<PartyReceiveResult> {

	private StoreApi api;
	/**
	 * This is the only request input; no member token is sent.
	 */
	private int storeId;

	public PartyReceiveAsyncTask(Context ctx, AsyncTaskResultListener<PartyReceiveResult> resultListener, int storeId) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.storeId = storeId;
	}

	@Override
	protected PartyReceiveResult onExecute() throws Exception {
		String jsonResult = api.partyReceive(storeId);
		return JSONUtils.fromJson(jsonResult, PartyReceiveResult.class);
	}
}
