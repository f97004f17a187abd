/*
 * Posts one entry to the circle. The constructor builds a CircleApi and keeps the token, the text
 * and a list of image strings. onExecute sends all three to publish and parses the reply into a
 * BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.CircleApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import java.util.ArrayList;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Publishes a post with its pictures through CircleApi.publish.
 */
public class PublishTimeLineAsyncTask extends BaseAsyncTask<BaseResult> {

    private CircleApi api;
    private String token;
    private String content;
    /**
     * The constructor stores the list reference without copying it, so any change the caller makes
     * before the task runs is seen by publish.
     */
    private ArrayList<String> imageArray;

    public PublishTimeLineAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, String content, ArrayList<String> imageArray) {
        super(ctx, resultListener);
        this.api = new CircleApi(ctx);
        this.token = token;
        this.content = content;
        this.imageArray = imageArray;
    }

    @Override
    protected BaseResult onExecute() throws Exception {
        String jsonResult = api.publish(token, content, imageArray);
        BaseResult result = JSONUtils.fromJson(jsonResult, BaseResult.class);
        return result;
    }
}
