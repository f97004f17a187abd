/*
 * The constructor keeps the arguments and creates its own CircleApi. onExecute runs on the
 * background thread, posts the request, and parses the JSON body into a BaseResult for the
 * listener.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Sends a friend request with its message through CircleApi.addFriend.
 */
public class AddFriendAsyncTask extends BaseAsyncTask<BaseResult> {

    private CircleApi api;
    private String token;
    private int userid;
    private String msg;

    public AddFriendAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, int userid, String msg) {
        super(ctx, resultListener);
        // Uses its own CircleApi rather than the inherited serverApi.
        this.api = new CircleApi(ctx);
        this.token = token;
        this.userid = userid;
        this.msg = msg;
    }

    @Override
    protected BaseResult onExecute() throws Exception {
        String jsonResult = api.addFriend(token, userid, msg);
        // If the body fails to parse, or addFriend throws HTTPException, the exception reaches the
        // listener's failure callback.
        BaseResult result = JSONUtils.fromJson(jsonResult, BaseResult.class);
        return result;
    }
}
