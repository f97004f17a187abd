/*
 * Sets the remark name for a friend id through CircleApi.setRemarkName, sending a token, and
 * parses the reply into a BaseResult. The name string is forwarded unchanged, so empty or null
 * names are not filtered here, and friendid is passed on without any check.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class SetRemarkNameAsyncTask extends BaseAsyncTask<BaseResult> {
    private CircleApi api;
    private String token;
    private int friendid;
    private String name;

    public SetRemarkNameAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, int friendid, String name) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.friendid = friendid;
        this.name = name;
    }

    @Override
    protected BaseResult onExecute() throws Exception {
        String jsonResult = api.setRemarkName(token, friendid, name);
        BaseResult result = JSONUtils.fromJson(jsonResult, BaseResult.class);
        return result;
    }
}
