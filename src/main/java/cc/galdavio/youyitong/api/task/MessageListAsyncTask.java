/*
 * Fetches a page of messages. The constructor stores the token, store id, category id and paging
 * values with a MessageApi, and onExecute sends them in one messageList call and parses the reply
 * into MessageResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.MessageApi;
import cc.galdavio.youyitong.api.result.MessageResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Loads one page of the member's messages of a category (and store, when storeId > 0).
 */
public class MessageListAsyncTask extends BaseAsyncTask<MessageResult> {

	private MessageApi api;
	private String token;
	private int storeId;
	private int categoryId;
	private int page;
	private int num;

	public MessageListAsyncTask(Context ctx, AsyncTaskResultListener<MessageResult> resultListener, String token, int storeId, int categoryId, int page, int num) {
		super(ctx, resultListener);
		this.api = new MessageApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.categoryId = categoryId;
		this.page = page;
		this.num = num;
	}

	@Override
	protected MessageResult onExecute() throws Exception {
		// All four int arguments after the token share one type and follow the constructor's
		// order: storeId, categoryId, page, num. A reordering would still compile.
		String jsonResult = api.messageList(token, storeId, categoryId, page, num);
		return JSONUtils.fromJson(jsonResult, MessageResult.class);
	}
}
