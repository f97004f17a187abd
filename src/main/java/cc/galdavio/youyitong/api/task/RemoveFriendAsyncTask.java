/*
 * Removes the friend with the given user id through CircleApi.removeFriend, sending a token, and
 * parses the reply into a plain BaseResult. The constructor only stores the arguments and builds a
 * CircleApi from the context.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class RemoveFriendAsyncTask extends BaseAsyncTask<BaseResult> {
    private CircleApi api;
    private String token;
    private int userid;

    public RemoveFriendAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, int userid) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.userid = userid;
    }

    @Override
    protected BaseResult onExecute() throws Exception {
        // Any exception from the request or the parse leaves onExecute, which declares throws
        // Exception and catches nothing.
        String jsonResult = api.removeFriend(token, userid);
        BaseResult result = JSONUtils.fromJson(jsonResult, BaseResult.class);
        return result;
    }
}
