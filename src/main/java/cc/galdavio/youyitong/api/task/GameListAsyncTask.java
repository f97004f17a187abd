/*
 * Builds a GameApi from the context. When executed, it asks for one page of games filtered by
 * categoryId, the isRec flag and keyword, ordered by sort, and parses the reply into
 * GameListResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.GameApi;
import cc.galdavio.youyitong.api.result.GameListResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of games by category, recommendation flag and keyword via GameApi.getGameList.
 */
public class GameListAsyncTask extends BaseAsyncTask<GameListResult> {

	private GameApi api;
	private int categoryId;
	private boolean isRec;
	private String keyword;
	private int page;
	private int num;
	private int sort;

	public GameListAsyncTask(Context ctx,
			AsyncTaskResultListener<GameListResult> resultListener, int categoryId, boolean isRec, String keyword, int page, int num, int sort) {
		super(ctx, resultListener);
		this.api = new GameApi(ctx);
		this.categoryId = categoryId;
		this.isRec = isRec;
		this.keyword = keyword;
		this.page = page;
		this.num = num;
		this.sort = sort;
	}

	@Override
	protected GameListResult onExecute() throws Exception {
		// No token is sent. All six values pass through unchanged and in the constructor's order.
		// A null or empty keyword is not handled here but left to GameApi.
		String jsonResult = api.getGameList(categoryId, isRec, keyword, page, num, sort);
		GameListResult result = JSONUtils.fromJson(jsonResult,
				GameListResult.class);
		return result;
	}
}
