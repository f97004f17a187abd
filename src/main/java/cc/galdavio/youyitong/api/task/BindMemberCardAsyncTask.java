/*
 * The constructor keeps the token, storeId and verification code and creates a StoreApi.
 * onExecute, on the background thread, posts the binding and parses the reply into a BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Binds the store's member card that the verification code names to the member.
 */
public class BindMemberCardAsyncTask extends BaseAsyncTask<BaseResult> {

	private StoreApi api;
	private String token;
	private int storeId;
	private String code;

	public BindMemberCardAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, int storeId, String code) {
		super(ctx, resultListener);
		// Builds its own StoreApi and leaves the inherited serverApi unused.
		this.api = new StoreApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.code = code;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		String jsonResult = api.bindMemberCard(token, storeId, code);
		// A parse error or HTTPException ends the task as a failure delivered to the listener.
		return JSONUtils.fromJson(jsonResult, BaseResult.class);
	}
}
