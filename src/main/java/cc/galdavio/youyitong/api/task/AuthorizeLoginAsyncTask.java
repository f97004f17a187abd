/*
 * The constructor keeps the token and appId and creates an OAuthApi. onExecute, on the background
 * thread, calls authorize and parses the JSON body into an AuthorizeLoginResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.OAuthApi;
import cc.galdavio.youyitong.api.result.AuthorizeLoginResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Asks for a login code of the partner app for the member.
 */
public class AuthorizeLoginAsyncTask extends BaseAsyncTask<AuthorizeLoginResult> {

	private OAuthApi api;
	private String token;
	private String appId;

	public AuthorizeLoginAsyncTask(Context ctx, AsyncTaskResultListener<AuthorizeLoginResult> resultListener, String token, String appId) {
		super(ctx, resultListener);
		this.api = new OAuthApi(ctx);
		this.token = token;
		this.appId = appId;
	}

	@Override
	protected AuthorizeLoginResult onExecute() throws Exception {
		String jsonResult = api.authorize(token, appId);
		// A parse error or HTTPException thrown here is delivered to the listener as a failure.
		return JSONUtils.fromJson(jsonResult, AuthorizeLoginResult.class);
	}
}
