/*
 * Submits a registration with mobile number, password, SMS code and push key, and parses the JSON
 * reply into a RegisterResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.result.RegisterResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class RegisterAsyncTask extends BaseAsyncTask<RegisterResult> {

	private String mobile;
	private String password;
	private String smsCode;
	private String pushKey;

	public RegisterAsyncTask(Context ctx,
			AsyncTaskResultListener<RegisterResult> resultListener,
			String mobile, String password, String smsCode, String pushKey) {
		super(ctx, resultListener);
		this.mobile = mobile;
		this.password = password;
		this.smsCode = smsCode;
		this.pushKey = pushKey;
	}

	@Override
	protected RegisterResult onExecute() throws Exception {
		// serverApi is not declared in this class, so it is inherited from BaseAsyncTask; unlike
		// the tasks that build their own API object, this one creates none.
		String jsonResult = serverApi.register(mobile, password, smsCode,pushKey);
		RegisterResult result = JSONUtils
				.fromJson(jsonResult, RegisterResult.class);
		return result;
	}

}
