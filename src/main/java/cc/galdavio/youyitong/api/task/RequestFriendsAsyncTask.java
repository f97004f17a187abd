/*
 * Fetches one page of friends through CircleApi.requestFriends using a token, a page and a page
 * size, and parses the reply into a RequestFriendsResult. The paging values are forwarded exactly
 * as given and nothing here checks their range, so callers must supply the page numbering and size
 * the API expects.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.RequestFriendsResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class RequestFriendsAsyncTask extends BaseAsyncTask<RequestFriendsResult> {

    private CircleApi api;
    private String token;
    private int page;
    private int num;

    public RequestFriendsAsyncTask(Context ctx, AsyncTaskResultListener<RequestFriendsResult> resultListener, String token, int page, int num) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.page = page;
        this.num = num;
    }

    @Override
    protected RequestFriendsResult onExecute() throws Exception {
        String jsonResult = api.requestFriends(token, page, num);
        RequestFriendsResult result = JSONUtils.fromJson(jsonResult, RequestFriendsResult.class);
        return result;
    }
}
