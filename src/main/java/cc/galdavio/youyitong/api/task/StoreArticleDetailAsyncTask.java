/*
 * Loads one store article by id through ArticleApi.storeInformationDetail and parses it into an
 * ArticleDetailResult. No token is stored or sent, only articleId reaches the API, and onExecute
 * lets any request or parse exception propagate.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ArticleApi;
import cc.galdavio.youyitong.api.result.ArticleDetailResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class StoreArticleDetailAsyncTask extends
		BaseAsyncTask<ArticleDetailResult> {

	private ArticleApi api;
	private int articleId;

	public StoreArticleDetailAsyncTask(Context ctx,
			AsyncTaskResultListener<ArticleDetailResult> resultListener,
			int articleId) {
		super(ctx, resultListener);
		this.api = new ArticleApi(ctx);
		this.articleId = articleId;
	}

	@Override
	protected ArticleDetailResult onExecute() throws Exception {
		String jsonResult = api.storeInformationDetail(articleId);
		ArticleDetailResult result = JSONUtils.fromJson(jsonResult,
				ArticleDetailResult.class);
		return result;
	}

}
