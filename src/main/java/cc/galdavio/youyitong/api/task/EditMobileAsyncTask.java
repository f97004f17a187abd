/*
 * Sends a mobile-number change through the serverApi field it inherits rather than through an api
 * object of its own. The constructor only stores the token and the two number/code pairs.
 * onExecute forwards all five values and parses the reply as BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Changes the member's mobile number with the SMS codes sent to the old and the new number.
 */
public class EditMobileAsyncTask extends BaseAsyncTask<BaseResult> {

	private String token;
	private String oldMobile;
	private String oldSmsCode;
	private String newMobile;
	private String newSmsCode;

	public EditMobileAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token,
			String oldMobile, String oldSmsCode, String newMobile, String newSmsCode) {
		super(ctx, resultListener);
		this.token = token;
		this.oldMobile = oldMobile;
		this.oldSmsCode = oldSmsCode;
		this.newMobile = newMobile;
		this.newSmsCode = newSmsCode;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		// The order is the token, the old number and its code, then the new number and its code.
		// All four after the token are Strings, so the compiler would not catch a swapped pair.
		String jsonResult = serverApi.editMobile(token, oldMobile, oldSmsCode, newMobile, newSmsCode);
		return JSONUtils.fromJson(jsonResult, BaseResult.class);
	}
}
