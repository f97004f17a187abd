/*
 * Resets a password through the inherited serverApi. The constructor stores the account, the new
 * password and the SMS code, and onExecute sends them in one forgotPassword call and parses the
 * reply as BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Sets a new password for the account with the SMS code sent to it.
 */
public class ForgotPasswordAsyncTask extends BaseAsyncTask<BaseResult> {

	private String account;
	private String password;
	private String smsCode;

	public ForgotPasswordAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String account, String password, String smsCode) {
		super(ctx, resultListener);
		this.account = account;
		this.password = password;
		this.smsCode = smsCode;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		// The call takes smsCode before password, the reverse of the constructor's order. Both are
		// Strings, so mixing them up would still compile.
		String jsonResult = serverApi.forgotPassword(account, smsCode, password);
		return JSONUtils.fromJson(jsonResult, BaseResult.class);
	}
}
