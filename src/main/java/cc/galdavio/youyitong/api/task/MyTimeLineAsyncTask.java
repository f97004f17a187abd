/*
 * Gets one page of the member's posts. A CircleApi built from the context takes the token, page
 * and num kept by the constructor. The JSON it returns is parsed into TimeLineResult, the same
 * type the general timeline task returns.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.TimeLineResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of the member's own posts through CircleApi.myTimeLine.
 */
public class MyTimeLineAsyncTask extends BaseAsyncTask<TimeLineResult> {

    private CircleApi api;
    private String token;
    private int page;
    private int num;

    public MyTimeLineAsyncTask(Context ctx, AsyncTaskResultListener<TimeLineResult> resultListener, String token, int page, int num) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.page = page;
        this.num = num;
    }

    @Override
    protected TimeLineResult onExecute() throws Exception {
        // page and num are sent unchecked, so no range rule on them is enforced here.
        String jsonResult = api.myTimeLine(token, page, num);
        TimeLineResult result = JSONUtils.fromJson(jsonResult, TimeLineResult.class);
        return result;
    }
}
