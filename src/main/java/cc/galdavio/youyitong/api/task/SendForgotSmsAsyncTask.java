/*
 * Calls the inherited serverApi.sendForgotSmsCode with a mobile number and parses the reply as a
 * LoginResult rather than as a result type of its own. No token is involved, and the constructor
 * only keeps the number.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.result.LoginResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class SendForgotSmsAsyncTask extends BaseAsyncTask<LoginResult> {

	private String mobile;

	public SendForgotSmsAsyncTask(Context ctx,
			AsyncTaskResultListener<LoginResult> resultListener, String mobile) {
		super(ctx, resultListener);
		this.mobile = mobile;
	}

	@Override
	protected LoginResult onExecute() throws Exception {
		String jsonResult = serverApi.sendForgotSmsCode(mobile);
		LoginResult result = JSONUtils.fromJson(jsonResult, LoginResult.class);
		return result;
	}
}
