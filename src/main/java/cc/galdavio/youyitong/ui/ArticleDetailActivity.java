/*
 * Shows one article loaded by its id. onCreate first registers the title-bar share action, then
 * fetches the detail. The result sets the title and is rendered as HTML (title, formatted time and
 * content) in the web view. The loaded result is kept in detail, which share() reads; until it
 * arrives, share() does nothing. When the share dialog reports success, the member token and
 * article id are sent to the server, and its answer picks the success or info message.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.ArticleDetailResult;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.StoreArticleDetailAsyncTask;
import cc.galdavio.youyitong.api.task.StoreArticleShareAsyncTask;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.helper.DateTimeHelper;
import cc.galdavio.youyitong.helper.ShareHelper;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.util.AssetsUtil;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectView;

/**
 * One article: title, time and content. Sharing it (title bar) tells the server, which gives the
 * share points of the day.
 */
public class ArticleDetailActivity extends CustomTitleBarActivity {

	private static final String EXTRA_ARTICLE_ID = "extra_article_id";

	@InjectBundleExtra(key = EXTRA_ARTICLE_ID)
	private int articleId;

	@InjectView(id = R.id.web_view)
	private WebView webView;

	/**
	 * This is set only by a successful load, so it stays null after a failed one.
	 */
	private ArticleDetailResult detail;

	public static Intent getIntent(Context ctx, int articleId) {
		Intent intent = new Intent(ctx, ArticleDetailActivity.class);
		intent.putExtra(EXTRA_ARTICLE_ID, articleId);
		return intent;
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_article_detail);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addTitleBarShareListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share();
			}
		});
		showLoadingMessage("请稍候...", true);
		new StoreArticleDetailAsyncTask(mActivity, new BaseAsyncTaskResultListener<ArticleDetailResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(ArticleDetailResult result) {
				dismissMessage();
				if (result.isSuccess()) {
					detail = result;
					setTitleBarTitle(result.title);
					String time;
					try {
						// result.time is read as seconds and multiplied by 1000 to give
						// milliseconds, e.g. "1500000000" becomes 1500000000000. If it is not a
						// number, Long.valueOf throws and the raw string is shown instead.
						time = DateTimeHelper.toyyyyMMddHHmm2(Long.valueOf(result.time) * 1000);
					} catch (Exception e) {
						time = result.time;
					}
					// The user center's host is the base URL, so relative links and images in the
					// content resolve against it.
					webView.loadDataWithBaseURL(UserCenter.getInstance().getHost(),
							AssetsUtil.getDefaultDetailHtml(mActivity, result.title, time, result.content), "text/html",
							"utf-8", null);
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		}, articleId).execute();
	}

	private void share() {
		// nothing to share until the article has been loaded
		if (detail == null) {
			return;
		}
		// The share text is the title, a newline, then the share link; the link is also passed on
		// its own.
		ShareHelper.doShare(mActivity, null, null, detail.title, detail.title + "\n" + detail.shareLink, detail.shareLink,
				false, null, new ShareHelper.ShareListener() {

					@Override
					public void shareSuccess() {
						// This request is sent only after the share itself succeeded. It reads the
						// token from getMemberInfo(), so a logged-in member is needed.
						new StoreArticleShareAsyncTask(mActivity, new BaseAsyncTaskResultListener<BaseResult>(mActivity) {

							@Override
							public void onAsyncTaskSuccess(BaseResult result) {
								if (result.isSuccess()) {
									showSuccessMessage("分享成功");
								} else {
									showInfoMessage(result.getRetString());
								}
							}
						}, appContext.getMemberInfo().getToken(), articleId).execute();
					}

					@Override
					public void shareError(String msg) {
						showErrorMessage(msg);
					}

					@Override
					public void cancelShare() {
						showInfoMessage("取消分享");
					}
				});
	}
}
