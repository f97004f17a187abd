/*
 * Shows a banner's detail page in a WebView and lets the user share it. The banner entity arrives
 * as an intent extra. onCreate sets up the WebView, keeps navigation inside it and requests the
 * detail by the banner's id and source. The loaded result is stored in detail, which both decides
 * what the WebView shows and feeds the share action, so sharing does nothing until the request has
 * succeeded.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BannerDetailResult;
import cc.galdavio.youyitong.api.result.entity.BannerItemEntity;
import cc.galdavio.youyitong.api.task.BannerDetailAsyncTask;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.helper.DateTimeHelper;
import cc.galdavio.youyitong.helper.ShareHelper;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.util.AssetsUtil;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectView;

public class BannerDetailActivity extends CustomTitleBarActivity {

	public static final String EXTRA_BANNER_ITEM = "extra_banner_item";

	@InjectBundleExtra(key = EXTRA_BANNER_ITEM)
	private BannerItemEntity item;

	@InjectView(id = R.id.web_view)
	private WebView webView;

	/**
	 * Stays null until a successful detail response; showShare reads image, title, description and
	 * shareLink from it.
	 */
	private BannerDetailResult detail;

	public static Intent getIntent(Context ctx, BannerItemEntity item) {
		Intent intent = new Intent(ctx, BannerDetailActivity.class);
		intent.putExtra(EXTRA_BANNER_ITEM, item);
		return intent;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addTitleBarShareListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare();
			}
		});

		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// JavaScript, DOM storage and database support let the loaded pages run scripts and keep
		// local state.
		settings.setJavaScriptEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// getAbsolutePath has no trailing separator, so "youyibao" is joined onto the last path
		// segment; for example, ".../files" becomes ".../filesyouyibao".
		String cacheDirPath = getFilesDir().getAbsolutePath() + "youyibao";
		settings.setDatabasePath(cacheDirPath);
		settings.setAppCachePath(cacheDirPath);
		settings.setAppCacheEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});

		getDetail();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_banner_detail);
	}

	private void getDetail() {
		showLoadingMessage("请稍候...", true);
		new BannerDetailAsyncTask(mActivity, new BaseAsyncTaskResultListener<BannerDetailResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(BannerDetailResult result) {
				dismissMessage();
				if (result.isSuccess()) {
					detail = result;
					// Type 1 loads the remote link directly. Type 2 renders the title, time and
					// content through an HTML template from assets. Any other type leaves the
					// WebView empty, though detail is still stored for sharing.
					if (result.type == 1) {
						webView.loadUrl(result.link);
					} else if (result.type == 2) {
						String time = "";
						try {
							// addtime is read as seconds, so it is multiplied by 1000 to get
							// milliseconds; "60" becomes 60000. If parsing fails, the raw string
							// is shown as the time.
							time = DateTimeHelper.toyyyyMMddHHmm2(Long.valueOf(result.addtime) * 1000);
						} catch (Exception e) {
							time = result.addtime;
						}
						String defhtml = AssetsUtil.getDefaultDetailHtml(mActivity, result.title, time, result.content);
						// The fixed base URL gives relative references in the template a host to
						// resolve against.
						webView.loadDataWithBaseURL("https://api.host.example", defhtml, "text/html", "utf-8",
								null);
					}
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		}, item.bannerId, item.source).execute();
	}

	private void showShare() {
		// nothing to share until the detail has been loaded
		if (detail == null) {
			return;
		}
		// The share text is the description, then the share link on a new line; the link is also
		// passed on its own, and the three callbacks map to success, error and cancel messages.
		ShareHelper.doShare(mActivity, detail.image, null, detail.title, detail.description + "\n" + detail.shareLink,
				detail.shareLink, false, null, new ShareHelper.ShareListener() {

					@Override
					public void shareSuccess() {
						showSuccessMessage("分享成功");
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
