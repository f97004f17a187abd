/*
 * Calls the inherited serverApi.sendSms with a mobile number and parses the reply into a
 * SendSmsCodeResult. Nothing is sent until onExecute runs: the constructor only stores the number,
 * and no token is involved.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.result.SendSmsCodeResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class SendSmsCodeAsyncTask extends BaseAsyncTask<SendSmsCodeResult> {

	private String mobile;

	public SendSmsCodeAsyncTask(Context ctx,
			AsyncTaskResultListener<SendSmsCodeResult> resultListener,
			String mobile) {
		super(ctx, resultListener);
		this.mobile = mobile;
	}

	@Override
	protected SendSmsCodeResult onExecute() throws Exception {
		String jsonResult = serverApi.sendSms(mobile);
		SendSmsCodeResult result = JSONUtils.fromJson(jsonResult,
				SendSmsCodeResult.class);
		return result;
	}
}
