/*
 * Shows one game's details, loaded by the id from the launch intent, and drives a single action
 * button from the device state. After the load fills the views and a horizontal screenshot list,
 * the button reads as play when the package is installed, install when the download file is
 * already present, and download otherwise; onResume rechecks the downloaded state. A click either
 * reports the play and launches the game's launcher activity, or starts a download when the URL
 * ends in ".apk".
 */
package cc.galdavio.youyitong.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.GameImageAdapter;
import cc.galdavio.youyitong.api.result.GameDetailResult;
import cc.galdavio.youyitong.api.task.GameDetailAsyncTask;
import cc.galdavio.youyitong.helper.DateTimeHelper;
import cc.galdavio.youyitong.helper.TriggerGamePlayHelper;
import cc.galdavio.youyitong.manager.GameDownloadManager;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import java.util.List;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.net.image.ImageFetcher;
import org.droidparts.util.AppUtils;
import org.droidparts.util.Strings;

public class GameDetailActivity extends CustomTitleBarActivity implements
		View.OnClickListener {

	/**
	 * Filled from the extra that getIntent writes under EXTRA_GAME_ID.
	 */
	@InjectBundleExtra(key = EXTRA_GAME_ID)
	private String gameId;

	/**
	 * Null until a successful load; onResume and onClick do nothing with it before then.
	 */
	private GameDetailResult gameDetail;

	@InjectDependency
	private ImageFetcher imageFetcher;

	@InjectView(id = R.id.iv_icon)
	private ImageView mIvIcon;

	@InjectView(id = R.id.tv_name)
	private TextView mTvName;

	@InjectView(id = R.id.tv_download_count)
	private TextView mTvCount;

	@InjectView(id = R.id.tv_type)
	private TextView mTvType;

	@InjectView(id = R.id.tv_update_time)
	private TextView mTvUpdateTime;

	@InjectView(id = R.id.tv_version)
	private TextView mTvVersion;

	@InjectView(id = R.id.tv_dev)
	private TextView mTvDev;

	@InjectView(id = R.id.btn_download, click = true)
	private Button mBtnDownload;

	@InjectView(id = R.id.recycler_view)
	private RecyclerView mRecyclerView;

	@InjectView(id = R.id.tv_detail)
	private TextView mTvDetail;

	public static final String EXTRA_GAME_ID = "extra_game_id";

	public static Intent getIntent(Context ctx, String gameId) {
		Intent intent = new Intent(ctx, GameDetailActivity.class);
		intent.putExtra(EXTRA_GAME_ID, gameId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mRecyclerView.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// Screenshots scroll sideways.
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);

		// With no id, no request is made and the views stay empty.
		if (Strings.isNotEmpty(gameId)) {
			getDetail();
		}

	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_game_detail);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning after a download has finished switches the label to install without reloading
		// the details.
		if (gameDetail != null
				&& GameDownloadManager.newInstance(mActivity).isDownloaded(
						gameDetail.downloadUrl)) {
			mBtnDownload.setText("安 装");
		}
	}

	private void getDetail() {
		showLoadingMessage("加载中...", true);
		new GameDetailAsyncTask(mActivity,
				new AsyncTaskResultListener<GameDetailResult>() {

					@Override
					public void onAsyncTaskSuccess(GameDetailResult result) {
						if (result.isSuccess()) {
							dismissMessage();
							gameDetail = result;

							imageFetcher.attachImage(result.icon, mIvIcon);
							mTvName.setText(result.name);
							mTvCount.setText(String.format("下载人数:%s",
									result.downloadCount));
							mTvType.setText(String.format("软件类型：%s",
									result.categoryName));
							// updateTime is taken as seconds and multiplied by 1000 to get
							// milliseconds, so "1500" becomes 1500000 ms.
							try {
								String time = DateTimeHelper
										.toyyyyMMdd((long) Long
												.valueOf(result.updateTime)
												* 1000);
								mTvUpdateTime.setText(String.format("更新时间：%s",
										time));
							} catch (Exception e) {
								// A missing or non-numeric value lands here and is shown as
								// received.
								mTvUpdateTime.setText(String.format("更新时间：%s",
										result.updateTime));
							}

							mTvVersion
									.setText(String.format("版本号：%s", result.version));
							mTvDev.setText(String.format("开发者：%s",
									result.developer));
							mTvDetail.setText("游戏详细");
							mRecyclerView.setAdapter(new GameImageAdapter(
									mActivity, result.images));

							// An installed package takes precedence over a downloaded file.
							if (AppUtils.isInstalled(mActivity,
									result.androidPkg)) {
								mBtnDownload.setText("开始游戏");
							} else {
								mBtnDownload.setText("下载游戏");
								// gameDetail was assigned above, so only the download check
								// decides here.
								if (gameDetail != null
										&& GameDownloadManager
												.newInstance(mActivity)
												.isDownloaded(
														gameDetail.downloadUrl)) {
									mBtnDownload.setText("安 装");
								}
							}

						} else {
							showInfoMessage(result.getRetString());
						}

					}

					@Override
					public void onAsyncTaskFailure(Exception e) {
						showErrorMessage("网络异常");
					}
				}, gameId).execute();

	}

	/**
	 * Resolves the package's launcher activity and starts it in a new task; any failure, such as
	 * an unknown package or no launcher entry, is swallowed and nothing starts.
	 */
	private void openApp(String packageName) {
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(packageName, 0);
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(pi.packageName);
			List<ResolveInfo> apps = getPackageManager()
					.queryIntentActivities(resolveIntent, 0);
			// next() throws when the query finds no activity, and the catch below absorbs that.
			ResolveInfo ri = apps.iterator().next();
			if (ri != null) {
				String pkgName = ri.activityInfo.packageName;
				String className = ri.activityInfo.name;
				Intent launchIntent = new Intent(Intent.ACTION_MAIN);
				launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				ComponentName cn = new ComponentName(pkgName, className);
				launchIntent.setComponent(cn);
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(launchIntent);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnDownload) {
			if (gameDetail != null) {
				if (AppUtils.isInstalled(mActivity, gameDetail.androidPkg)) {

					// The play is reported with the member token before the game is opened.
					TriggerGamePlayHelper.triggerGamePlay(mActivity,
							appContext.getMemberInfo().getToken(),
							gameDetail.gameId);
					openApp(gameDetail.androidPkg);
				} else {
					String url = gameDetail.downloadUrl;
					// Only links ending in ".apk" start a download; any other value shows a toast.
					if (Strings.isNotEmpty(url) && url.endsWith(".apk")) {
						GameDownloadManager.newInstance(mActivity)
								.startDownload(gameDetail.gameId,
										gameDetail.downloadUrl);
					} else {
						Toast.makeText(mActivity, "无效下载链接",
								Toast.LENGTH_SHORT).show();
					}
				}
			}

		}

	}

}
