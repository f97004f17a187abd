/*
 * Calls ArticleApi.storeInformationShare with a token and an article id and parses the reply into
 * a BaseResult. Unlike the detail task on the same API, this one needs a token, and it builds its
 * own ArticleApi from the context.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ArticleApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class StoreArticleShareAsyncTask extends BaseAsyncTask<BaseResult> {

	private ArticleApi api;
	private String token;
	private int articleId;

	public StoreArticleShareAsyncTask(Context ctx,
			AsyncTaskResultListener<BaseResult> resultListener, String token,
			int articleId) {
		super(ctx, resultListener);
		this.api = new ArticleApi(ctx);
		this.token = token;
		this.articleId = articleId;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		String jsonResult = api.storeInformationShare(token, articleId);
		BaseResult result = JSONUtils.fromJson(jsonResult, BaseResult.class);
		return result;
	}
}
