/*
 * Searches users by keyword through CircleApi.searchUser, sending a token, and parses one page of
 * results into a SearchUserResult. The contactSearch flag is forwarded unchanged alongside the
 * keyword and the paging values.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.SearchUserResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class SearchUserAsyncTask extends BaseAsyncTask<SearchUserResult> {

	private CircleApi api;
	private String token;
	private String keyword;
	private boolean contactSearch;
	private int page;
	private int num;

	public SearchUserAsyncTask(Context ctx,
			AsyncTaskResultListener<SearchUserResult> resultListener,
			String token, String keyword, boolean contactSearch, int page,
			int num) {
		super(ctx, resultListener);
		this.api = new CircleApi(ctx);
		this.token = token;
		this.keyword = keyword;
		this.contactSearch = contactSearch;
		this.page = page;
		this.num = num;
	}

	@Override
	protected SearchUserResult onExecute() throws Exception {
		// Order matters here: page and num are both ints, so swapping them would still compile but
		// would request the wrong page or page size.
		String jsonResult = api.searchUser(token, keyword, contactSearch, page,
				num);
		SearchUserResult result = JSONUtils.fromJson(jsonResult,
				SearchUserResult.class);
		return result;
	}
}
