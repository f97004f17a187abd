/*
 * Deletes one message. The constructor stores the token and the string noticeId alongside a
 * MessageApi, and onExecute issues deleteMessage and parses the reply into the generic BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.MessageApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Deletes one of the member's messages.
 */
public class DeleteMessageAsyncTask extends BaseAsyncTask<BaseResult> {

	private MessageApi api;
	private String token;
	private String noticeId;

	public DeleteMessageAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, String noticeId) {
		super(ctx, resultListener);
		this.api = new MessageApi(ctx);
		this.token = token;
		this.noticeId = noticeId;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		// Parsing into BaseResult keeps only what that class declares, so the listener gets a
		// status and no message data.
		String jsonResult = api.deleteMessage(token, noticeId);
		return JSONUtils.fromJson(jsonResult, BaseResult.class);
	}
}
