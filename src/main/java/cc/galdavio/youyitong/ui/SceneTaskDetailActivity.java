/*
 * Shows one on-site task. It takes the task's activity id from the intent and fetches the details
 * with the member token while a loading message is up. It then titles the screen with the task
 * name and renders the details as an HTML page, built by AssetsUtil, in a WebView. Nothing is
 * cached, so each creation of the screen fetches again.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.SceneActivityDetailResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.SceneTaskDetailAsyncTask;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.util.AssetsUtil;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectView;

/**
 * One on-site task of the current store: name, time, place, points and description, as html.
 */
public class SceneTaskDetailActivity extends CustomTitleBarActivity {

	private static final String EXTRA_ACTIVITY_ID = "extra_activity_id";

	@InjectBundleExtra(key = EXTRA_ACTIVITY_ID)
	private int activityId;

	@InjectView(id = R.id.web_view)
	private WebView webView;

	public static Intent getIntent(Context ctx, int activityId) {
		Intent intent = new Intent(ctx, SceneTaskDetailActivity.class);
		intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
		return intent;
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		// Reuses the article detail layout, which holds the web_view this screen fills.
		setContentView(R.layout.activity_article_detail);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLoadingMessage("请稍候...", true);
		new SceneTaskDetailAsyncTask(mActivity, new BaseAsyncTaskResultListener<SceneActivityDetailResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(SceneActivityDetailResult result) {
				// Dismissed before either branch runs, so a failed result shows its own message in
				// place of the loading one.
				dismissMessage();
				if (result.isSuccess()) {
					setTitleBarTitle(result.name);
					// The user center's host is the base URL, so relative links and images in the
					// generated HTML resolve against it.
					webView.loadDataWithBaseURL(UserCenter.getInstance().getHost(),
							AssetsUtil.getSceneTaskDetailHtml(mActivity, result), "text/html", "utf-8", null);
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		}, appContext.getMemberInfo().getToken(), activityId).execute();
	}
}
