/*
 * Builds a CircleApi from the context. When executed, it requests one page of the comments on the
 * post with id timelineId, using the caller's token, and parses the reply into
 * GetTimeLineReplyResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.GetTimeLineReplyResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of a post's comments through CircleApi.getTimeLineReply.
 */
public class GetTimelineReplyAsyncTask extends BaseAsyncTask<GetTimeLineReplyResult> {

    private CircleApi api;
    private String token;
    private int timelineId;
    private int page;
    private int num;

    public GetTimelineReplyAsyncTask(Context ctx, AsyncTaskResultListener<GetTimeLineReplyResult> resultListener, String token, int timelineId, int page, int num) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.timelineId = timelineId;
        this.page = page;
        this.num = num;
    }

    @Override
    protected GetTimeLineReplyResult onExecute() throws Exception {
        // The four values are passed in the constructor's order after ctx and listener. Since
        // timelineId, page and num are all ints, swapping any of them would compile silently, and
        // no paging arithmetic is applied here.
        String jsonResult = api.getTimeLineReply(token, timelineId, page, num);
        GetTimeLineReplyResult result = JSONUtils.fromJson(jsonResult, GetTimeLineReplyResult.class);
        return result;
    }
}
