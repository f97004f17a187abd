/*
 * Reads the function switches of one store through StoreApi.getFunctionSwitch and parses them into
 * a StoreFunctionSwitchResult. Only the store id is sent, with no token. The constructor builds a
 * StoreApi from the context, and nothing runs until onExecute.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.StoreFunctionSwitchResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class StoreFunctionSwitchAsyncTask extends
		BaseAsyncTask<StoreFunctionSwitchResult> {

	private StoreApi api;
	private int storeId;

	public StoreFunctionSwitchAsyncTask(Context ctx,
			AsyncTaskResultListener<StoreFunctionSwitchResult> resultListener,
			int storeId) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.storeId = storeId;
	}

	@Override
	protected StoreFunctionSwitchResult onExecute() throws Exception {
		String jsonResult = api.getFunctionSwitch(storeId);
		StoreFunctionSwitchResult result = JSONUtils.fromJson(jsonResult,
				StoreFunctionSwitchResult.class);
		return result;
	}
}
