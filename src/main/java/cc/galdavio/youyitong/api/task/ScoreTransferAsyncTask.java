/*
 * Transfers an amount of score for a store, in the direction named by to, through
 * MemberCardApi.scoreTransfer, and parses the reply into a BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.MemberCardApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class ScoreTransferAsyncTask extends BaseAsyncTask<BaseResult> {

	/**
	 * TO_APP and TO_CARD are the direction values for the to argument; the constructor accepts any
	 * string and does not check amount for sign or zero.
	 */
	public static final String TO_APP = "app";
	public static final String TO_CARD = "card";

	private MemberCardApi api;
	private String token;
	private int storeId;
	private String to;
	private int amount;

	public ScoreTransferAsyncTask(Context ctx,
			AsyncTaskResultListener<BaseResult> resultListener, String token,
			int storeId, String to, int amount) {
		super(ctx, resultListener);
		this.api = new MemberCardApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.to = to;
		this.amount = amount;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		String jsonResult = api.scoreTransfer(token, storeId, to, amount);
		BaseResult result = JSONUtils.fromJson(jsonResult, BaseResult.class);
		return result;
	}
}
