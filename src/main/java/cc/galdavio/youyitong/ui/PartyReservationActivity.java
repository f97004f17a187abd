/*
 * As soon as the screen is created, asks the server for the current store's party booking details
 * under a loading message. On success it shows the returned banner image and contact text; on
 * failure it shows the server's message instead.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.PartyReceiveResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.PartyReceiveAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.net.image.ImageFetcher;

/**
 * 派对预订: how to book a party at the current store (its picture and whom to call).
 */
public class PartyReservationActivity extends CustomTitleBarActivity {

	@InjectView(id = R.id.iv_banner)
	private ImageView mIvBanner;
	@InjectView(id = R.id.tv_contact)
	private TextView mTvContact;

	/**
	 * Injected by droidparts and used to load the banner from the returned address into the image
	 * view.
	 */
	@InjectDependency
	private ImageFetcher imageFetcher;

	public static Intent getIntent(Context ctx) {
		return new Intent(ctx, PartyReservationActivity.class);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_party_reservation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request is keyed by the current store's id only, so the screen always reflects
		// whichever store is current at creation.
		showLoadingMessage("加载中...", true);
		new PartyReceiveAsyncTask(mActivity, new BaseAsyncTaskResultListener<PartyReceiveResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(PartyReceiveResult result) {
				// The loading message is dismissed before either branch, so it also goes away on
				// failure.
				dismissMessage();
				if (result.isSuccess()) {
					imageFetcher.attachImage(result.banner, mIvBanner);
					mTvContact.setText(result.contact);
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		}, appContext.getCurrentStoreInfoModel().storeId).execute();
	}
}
