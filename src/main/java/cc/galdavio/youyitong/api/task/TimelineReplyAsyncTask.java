/*
 * Each run sends one timeLineReply call on a CircleApi built from the context. It uses the token,
 * post id, reply id and text kept by the constructor and parses the answer into a BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Comments on a post, or answers one of its comments, through CircleApi.timeLineReply.
 */
public class TimelineReplyAsyncTask extends BaseAsyncTask<BaseResult> {

    private CircleApi api;
    private String token;
    private int timelineId;
    private int replyId;
    private String content;

    public TimelineReplyAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, int timelineId, int replyId, String content) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.timelineId = timelineId;
        this.replyId = replyId;
        this.content = content;
    }

    @Override
    protected BaseResult onExecute() throws Exception {
        // timelineId and replyId are both ints and sit side by side, so their order must match
        // timeLineReply; a swap would still compile.
        String jsonResult = api.timeLineReply(token, timelineId, replyId, content);
        BaseResult result = JSONUtils.fromJson(jsonResult, BaseResult.class);
        return result;
    }
}
