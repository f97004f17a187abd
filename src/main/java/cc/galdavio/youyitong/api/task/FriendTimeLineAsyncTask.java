/*
 * Builds a CircleApi from the context. When executed, it requests one page of posts belonging to
 * the friend with id userid, using the caller's token, and parses the reply into TimeLineResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.TimeLineResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of a friend's posts through CircleApi.friendTimeLine.
 */
public class FriendTimeLineAsyncTask extends BaseAsyncTask<TimeLineResult> {

    private CircleApi api;
    private String token;
    private int userid;
    private int page;
    private int num;

    public FriendTimeLineAsyncTask(Context ctx, AsyncTaskResultListener<TimeLineResult> resultListener, String token, int userid, int page, int num) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.userid = userid;
        this.page = page;
        this.num = num;
    }

    @Override
    protected TimeLineResult onExecute() throws Exception {
        // No paging arithmetic happens here. page and num reach CircleApi exactly as the caller
        // gave them, so page numbering and page size follow what the caller passes. Failures
        // propagate as exceptions.
        String jsonResult = api.friendTimeLine(token, userid, page, num);
        TimeLineResult result = JSONUtils.fromJson(jsonResult, TimeLineResult.class);
        return result;
    }
}
