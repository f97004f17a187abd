/*
 * Each run sends one timelinePraise call on a CircleApi built from the context. It uses the token
 * and timelineId kept by the constructor and parses the reply into a BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Praises a post through CircleApi.timelinePraise.
 */
public class TimelinePraiseAsyncTask extends BaseAsyncTask<BaseResult> {

    private CircleApi api;
    private String token;
    private int timelineId;

    public TimelinePraiseAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, int timelineId) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.timelineId = timelineId;
    }

    @Override
    protected BaseResult onExecute() throws Exception {
        // Each run sends a new praise; nothing here stops a second one for the same timelineId.
        String jsonResult = api.timelinePraise(token, timelineId);
        BaseResult result = JSONUtils.fromJson(jsonResult, BaseResult.class);
        return result;
    }
}
