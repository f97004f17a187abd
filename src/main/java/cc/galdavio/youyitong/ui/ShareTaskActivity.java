/*
 * Shows the share task. A description page is loaded from assets with the current share reward
 * filled in, and three share targets have icons and labels that show whether each share is done.
 * onCreate initialises ShareSDK, renders the HTML in the WebView, then calls getShareState, which
 * asks the server for the completion flags of the current member and store. Tapping a target icon
 * runs showShare for that platform. A successful share calls getShareState again, so the icons
 * update without leaving the screen.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.ShareStateResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.ShareStateAsyncTask;
import cc.galdavio.youyitong.helper.ShareHelper;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.util.AssetsUtil;
import cc.galdavio.youyitong.util.CompressPictureUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.droidparts.annotation.inject.InjectView;

/**
 * 分享任务
 */
public class ShareTaskActivity extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(id = R.id.iv_wechat, click = true)
	private ImageView mIvWechat;
	@InjectView(id = R.id.iv_sina, click = true)
	private ImageView mIvSina;
	@InjectView(id = R.id.iv_tencent, click = true)
	private ImageView mIvTencent;
	@InjectView(id = R.id.tv_wechat)
	private TextView mTvWechat;
	@InjectView(id = R.id.tv_sina)
	private TextView mTvSina;
	@InjectView(id = R.id.tv_tencent)
	private TextView mTvTencent;
	@InjectView(id = R.id.web_view)
	private WebView mWebView;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, ShareTaskActivity.class);
		return intent;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onClick calls ShareSDK.getPlatform, which relies on the SDK being
		// initialised.
		ShareSDK.initSDK(this);

		// 加载任务详情
		String html = AssetsUtil.getHtmlFromFile(mActivity, "share_task_description.html");
		// 更换积分
		html = html.replaceAll("#Integral#",
				String.valueOf(appContext.taskScore2 == null ? 0 : appContext.taskScore2.share));
		// By this point the placeholder holds taskScore2.share, or 0 while taskScore2 is null.
		// Loading with a base URL lets relative references in the asset HTML resolve against that
		// host, and the content is declared as UTF-8 HTML.
		mWebView.loadDataWithBaseURL("https://api.app-backend.example", html, "text/html", "utf-8", null);
		// 加载分享状态
		getShareState();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_share_task);
	}

	// 获取分享状态
	private void getShareState() {
		// Only success is handled here; failures are left to BaseAsyncTaskResultListener. It runs
		// from onCreate and again after every successful share.
		new ShareStateAsyncTask(mActivity, new BaseAsyncTaskResultListener<ShareStateResult>(mActivity) {
			@Override
			public void onAsyncTaskSuccess(ShareStateResult result) {
				// Each platform flag sets both icon and label for true and for false, so a refresh
				// corrects a stale display in either direction.
				if (result.isSuccess()) {
					if (result.isSinaWeibo()) {
						mIvSina.setImageResource(R.drawable.sina_down);
						mTvSina.setText("已完成");
					} else {
						mIvSina.setImageResource(R.drawable.sina_normal);
						mTvSina.setText("未完成");
					}

					if (result.isWechat()) {
						mIvWechat.setImageResource(R.drawable.wechat_down);
						mTvWechat.setText("已完成");
					} else {
						mIvWechat.setImageResource(R.drawable.wechat_normal);
						mTvWechat.setText("未完成");
					}

					if (result.isTencentWeibo()) {
						mIvTencent.setImageResource(R.drawable.tencent_down);
						mTvTencent.setText("已完成");
					} else {
						mIvTencent.setImageResource(R.drawable.tencent_normal);
						mTvTencent.setText("未完成");
					}
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		}, appContext.getMemberInfo().getToken(), appContext.getCurrentStoreInfoModel().storeId).execute();
	}

	@SuppressWarnings("deprecation")
	private void showShare(String platform) {
		// 加载assets中的图标并保存到缓存目录
		Bitmap image = null;
		// The app icon is decoded from assets and written to the external cache to give the share
		// a local file path; if decoding fails, image stays null and no file is written.
		AssetManager assets = getResources().getAssets();
		try {
			InputStream is = assets.open("icon.png");
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String path = "";
		if (image != null) {
			File f = new File(mActivity.getExternalCacheDir(), "icon.png");
			boolean b = CompressPictureUtils.saveBitmap(image, f);
			// The path is filled in only when the save succeeds; otherwise the empty string is
			// passed on to ShareHelper.
			if (b) {
				path = f.getAbsoluteFile().toString();
			}
		}
		// ShareHelper gets a remote image URL, the local icon path, a title, the message text, a
		// link, a false flag and the platform name; its listener reports success, error or cancel
		// back to this screen.
		ShareHelper.doShare(mActivity, "http://api.app-backend.example/Statics/Public/images/yyb-icon.png", path, "游艺宝",
				"玩游戏？找优惠？上游艺宝！\nhttp://a.app.qq.com/o/simple.jsp?pkgname=cc.galdavio.youyitong",
				"http://a.app.qq.com/o/simple.jsp?pkgname=cc.galdavio.youyitong", false, platform, new ShareHelper.ShareListener() {
					@Override
					public void shareSuccess() {
						showSuccessMessage("分享成功");
						// Asking the server again after success lets the server decide whether
						// this share counted, instead of marking the platform done locally.
						getShareState();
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

	@Override
	public void onClick(View v) {
		if (v == mIvSina) {
			// Each icon maps to its ShareSDK platform; the name passed on comes from the platform
			// object looked up by its NAME constant.
			showShare(ShareSDK.getPlatform(SinaWeibo.NAME).getName());
		} else if (v == mIvWechat) {
			showShare(ShareSDK.getPlatform(Wechat.NAME).getName());
		} else if (v == mIvTencent) {
			showShare(ShareSDK.getPlatform(TencentWeibo.NAME).getName());
		}
	}
}
