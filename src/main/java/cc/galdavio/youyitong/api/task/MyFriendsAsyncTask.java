/*
 * Builds a CircleApi from the context. When executed, it requests one page of the member's friends
 * with the stored token and keyword, and parses the reply into MyFriendsResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.MyFriendsResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of the member's friends, filtered by keyword when one is given, through CircleApi.myFriends.
 */
public class MyFriendsAsyncTask extends BaseAsyncTask<MyFriendsResult> {

    private CircleApi api;
    private String token;
    private String keyword;
    private int page;
    private int num;

    public MyFriendsAsyncTask(Context ctx, AsyncTaskResultListener<MyFriendsResult> resultListener, String token, String keyword, int page, int num) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.keyword = keyword;
        this.page = page;
        this.num = num;
    }

    @Override
    protected MyFriendsResult onExecute() throws Exception {
        // keyword is passed as is, whether null, empty or filled, so how a missing filter is
        // treated is decided by CircleApi or the server. page and num are forwarded without
        // adjustment, and errors propagate.
        String jsonResult = api.myFriends(token, keyword, page, num);
        MyFriendsResult result = JSONUtils.fromJson(jsonResult, MyFriendsResult.class);
        return result;
    }
}
