/*
 * Sends a reply to the request with the given id through CircleApi.requestReply and parses the
 * answer into a BaseResult. ACCEPT and REFUSE are the reply strings offered to callers, but the
 * constructor stores any string without checking it against them.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class RequestReplyAsyncTask extends BaseAsyncTask<BaseResult> {

    public static final String ACCEPT = "accept";
    public static final String REFUSE = "refuse";

    private CircleApi api;
    private String token;
    private int id;
    private String result;

    public RequestReplyAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, int id, String result) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.id = id;
        this.result = result;
    }

    @Override
    protected BaseResult onExecute() throws Exception {
        // On this line result still means the field holding the reply string; the local variable
        // declared on the next line shadows it only from there on.
        String jsonResult = api.requestReply(token, id, result);
        BaseResult result = JSONUtils.fromJson(jsonResult, BaseResult.class);
        return result;
    }
}
