/*
 * Lists the store articles of one category, one page at a time, through
 * ArticleApi.storeInformationList and parses them into an ArticleResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ArticleApi;
import cc.galdavio.youyitong.api.result.ArticleResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class StoreAtricleAsyncTask extends BaseAsyncTask<ArticleResult> {

	/**
	 * The CATEGORY_ID constants, 1 to 4, are the values callers pass as categoryId; the
	 * constructor takes any int, so a value outside this range is still sent.
	 */
	public static final int CATEGORY_ID_ACTIVITY = 1;
	public static final int CATEGORY_ID_GAME_INFORMATION = 2;
	public static final int CATEGORY_ID_YYINFORMATION = 3;
	public static final int CATEGORY_ID_KNOWLEDGE = 4;

	private ArticleApi api;
	private int categoryId;
	private int storeId;
	private int page;
	private int num;

	public StoreAtricleAsyncTask(Context ctx,
			AsyncTaskResultListener<ArticleResult> resultListener,
			int categoryId, int storeId, int page, int num) {
		super(ctx, resultListener);
		this.api = new ArticleApi(ctx);
		this.categoryId = categoryId;
		this.storeId = storeId;
		this.page = page;
		this.num = num;
	}

	@Override
	protected ArticleResult onExecute() throws Exception {
		// No token is sent; the request depends only on category, store and paging, forwarded in
		// exactly that order.
		String jsonResult = api.storeInformationList(categoryId, storeId, page,
				num);
		ArticleResult result = JSONUtils.fromJson(jsonResult,
				ArticleResult.class);
		return result;
	}
}
