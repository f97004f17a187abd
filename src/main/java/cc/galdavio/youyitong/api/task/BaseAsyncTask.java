package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ServerApi;

import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.concurrent.task.SimpleAsyncTask;

/**
 * Base of the older api tasks: onExecute() runs on a background thread and its result (or the
 * exception it throws) goes to the listener on the main thread. serverApi serves the tasks that
 * call ServerApi; the others build their own api.
 */
public abstract class BaseAsyncTask<Result> extends SimpleAsyncTask<Result> {

	protected ServerApi serverApi;

	public BaseAsyncTask(Context ctx, AsyncTaskResultListener<Result> resultListener) {
		super(ctx, resultListener);
		serverApi = new ServerApi(ctx);
	}
}
