/*
 * Builds a CircleApi from the context. When executed, it deletes the post with the stored int id
 * on behalf of the stored token and returns the reply parsed as BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Removes one of the member's posts through CircleApi.deleteTimeLine.
 */
public class DeleteTimeLineAsyncTask extends BaseAsyncTask<BaseResult> {

    private CircleApi api;
    private String token;
    private int id;

    public DeleteTimeLineAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, int id) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.id = id;
    }

    @Override
    protected BaseResult onExecute() throws Exception {
        // The id is sent without any check, so a zero or unknown id is left to the server. Errors
        // from the call or the parse propagate out of onExecute.
        String jsonResult = api.deleteTimeLine(token, id);
        BaseResult result = JSONUtils.fromJson(jsonResult, BaseResult.class);
        return result;
    }
}
