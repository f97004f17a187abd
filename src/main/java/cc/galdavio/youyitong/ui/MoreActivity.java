/*
 * Hub screen with links to other screens, a title bar showing the currently chosen store and an
 * unread indicator. onCreate fills the title from appContext's current store when one is set.
 * onResume refreshes the unread state each time the screen comes back to the foreground, using
 * TimeLineStatusAsyncTask. onClick maps each injected text view to the screen or web page it
 * opens. onActivityResult receives the QR scan started by clickScanQrCode and hands it to
 * ScanHelper.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.TimeLineStatusResult;
import cc.galdavio.youyitong.api.task.TimeLineStatusAsyncTask;
import cc.galdavio.youyitong.helper.ScanHelper;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.net.image.ImageFetcher;
import org.droidparts.util.intent.IntentFactory;

public class MoreActivity extends BaseActivity implements OnClickListener {

	@InjectView(id = R.id.tv_circle, click = true)
	private TextView mTvCircle;

	@InjectView(id = R.id.tv_knowledge, click = true)
	private TextView mTvKnowledge;

	@InjectView(id = R.id.tv_machine_recommend, click = true)
	private TextView mTvMachineRecommend;

	@InjectView(id = R.id.tv_information, click = true)
	private TextView mTvInformation;

	@InjectView(id = R.id.tv_feedback, click = true)
	private TextView mTvFeedback;

	@InjectView(id = R.id.tv_setting, click = true)
	private TextView mTvSetting;

	@InjectView(id = R.id.tv_store, click = true)
	private TextView mTvStore;

	@InjectView(id = R.id.tv_store_recommend, click = true)
	private TextView mTvStoreRecomment;

	@InjectView(id = R.id.tv_yaoyao, click = true)
	private TextView mTvYaoyao;
	@InjectView(id = R.id.tv_title_brand_name)
	private TextView mTvBrandName;

	@InjectView(id = R.id.tv_title_store_name)
	private TextView mTvTitleStoreName;
	@InjectView(id = R.id.iv_title_logo)
	private ImageView mIvTitleLogo;

	/**
	 * Supplied by dependency injection rather than built here; it is used only to load the store
	 * logo into the title bar.
	 */
	@InjectDependency
	private ImageFetcher imageFetcher;

	@InjectView(id = R.id.iv_unread)
	private ImageView mIvUnRead;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, MoreActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a current store the title views keep their layout defaults, and the logo gets no
		// click handler.
		if (appContext.getCurrentStoreInfoModel() != null) {
			imageFetcher.attachImage(
					appContext.getCurrentStoreInfoModel().logo, mIvTitleLogo);
			mTvBrandName.setText(appContext.getCurrentStoreInfoModel().brandName);
			mTvTitleStoreName
					.setText(appContext.getCurrentStoreInfoModel().name);
			mIvTitleLogo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The store id is read when the logo is tapped, not when the handler is set,
					// so it follows whatever store is current at that moment.
					startActivity(StoreDetailActivity.getIntent(mActivity,
							appContext.getCurrentStoreInfoModel().storeId));
				}
			});
		}
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_more);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume, rather than once in onCreate, lets the indicator change after
		// the user comes back from another screen.
		loadUnReadCount();
	}

	public void clickChangeStore(View view) {
		startActivity(ChooseStoreActivity.getIntent(mActivity));
	}

	/**
	 * The scanned value arrives later through onActivityResult below.
	 */
	public void clickScanQrCode(View view) {
		ScanActivity.initiateScan(mActivity);
	}

	/**
	 * Sends the member token. On success it stores the whole result in appContext.timeLineStatus
	 * and shows the unread mark when either count is positive. For example, postStatus 0 and
	 * requestFriendStatus 2 gives VISIBLE, and both 0 gives GONE. A failed request or an
	 * unsuccessful result leaves the mark as it was.
	 */
	private void loadUnReadCount() {
		new TimeLineStatusAsyncTask(mActivity,
				new AsyncTaskResultListener<TimeLineStatusResult>() {

					@Override
					public void onAsyncTaskSuccess(TimeLineStatusResult result) {
						if (result.isSuccess()) {
							appContext.timeLineStatus = result;
							if (result.postStatus > 0
									|| result.requestFriendStatus > 0) {
								mIvUnRead.setVisibility(View.VISIBLE);
							} else {
								mIvUnRead.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception e) {

					}
				}, appContext.getMemberInfo().getToken()).execute();
	}

	@Override
	public void onClick(View v) {
		if (v == mTvCircle) {
			startActivity(CircleActivity.getIntent(mActivity));
		} else if (v == mTvKnowledge) {
			startActivity(ArticleActivity.getKnowledgeIntent(mActivity));
		} else if (v == mTvMachineRecommend) {
			startActivity(ArticleActivity.getMachineRecommend(mActivity));
		} else if (v == mTvInformation) {
			startActivity(ArticleActivity.getYYInformationIntent(mActivity));
		} else if (v == mTvFeedback) {
			startActivity(FeedbackActivity.getIntent(mActivity));
		} else if (v == mTvSetting) {
			startActivity(SettingActivity.getIntent(mActivity));
		} else if (v == mTvStore) {
			// This item opens a web page through a view intent instead of a screen inside the app.
			startActivity(IntentFactory
					.getOpenUrlIntent("http://www.store-site.example:8082/index.php?c=content&a=list&catid=5"));
		} else if (v == mTvStoreRecomment) {
			startActivity(StoreRecommendActivity.getIntent(mActivity));
		} else if (v == mTvYaoyao) {
			ShakeActivity.luanch(mActivity);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-null parsed value is treated as scanned content and passed to ScanHelper with the
		// member token. When parsing yields null, the result goes to the superclass instead.
		String result = ScanActivity.parseScanResult(requestCode, resultCode,
				data);
		if (result != null) {
			ScanHelper.scan(mActivity, appContext.getMemberInfo().getToken(),
					result);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
