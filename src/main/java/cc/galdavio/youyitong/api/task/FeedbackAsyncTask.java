/*
 * Posts feedback through a PublicApi built from the context. The constructor holds the token,
 * storeId and three text fields, and onExecute sends them in one feedback call and parses the
 * reply as BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.PublicApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Sends the member's feedback (to the store when storeId > 0).
 */
public class FeedbackAsyncTask extends BaseAsyncTask<BaseResult> {

	private PublicApi api;
	private String token;
	private int storeId;
	private String title;
	private String content;
	private String contact;

	public FeedbackAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, int storeId, String title, String content, String contact) {
		super(ctx, resultListener);
		this.api = new PublicApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.title = title;
		this.content = content;
		this.contact = contact;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		// storeId is sent as given, so whether the feedback targets a store rests entirely on the
		// caller's value. The title, content and contact strings are not checked here for null or
		// empty values.
		String jsonResult = api.feedback(token, storeId, title, content, contact);
		return JSONUtils.fromJson(jsonResult, BaseResult.class);
	}
}
