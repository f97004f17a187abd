package cc.galdavio.youyitong.api.task;

import android.app.Activity;

import cc.galdavio.youyitong.ui.base.BaseActivity;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * A task listener of an older page: a failed call (no answer, or one that does not parse) closes
 * the page's loading message and shows "网络异常".
 */
public abstract class BaseAsyncTaskResultListener<Result> implements AsyncTaskResultListener<Result> {

	private final Activity activity;

	public BaseAsyncTaskResultListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAsyncTaskFailure(Exception e) {
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).showErrorMessage("网络异常");
		}
	}
}
