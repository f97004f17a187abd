/*
 * Runs the current store's four-egg game against the server. onCreate fills the store header and
 * asks once for each egg's price, and onResume re-reads the store's points balance every time the
 * screen returns. Tapping an egg sends a smash request with that egg's number; a successful reply
 * opens the prize screen with the server's result, and a failed one shows the server's message.
 * All three requests use the member token and the current store id from appContext, so both must
 * be set before this screen opens.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.EggConsumeScores;
import cc.galdavio.youyitong.api.result.EggPrizesResult;
import cc.galdavio.youyitong.api.result.GetIntegralLogResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.SmashStoreEggAsyncTask;
import cc.galdavio.youyitong.api.task.StoreEggConsumeScoresAsyncTask;
import cc.galdavio.youyitong.api.task.StoreIntegralAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.widget.CurrentStoreView;

import org.droidparts.annotation.inject.InjectView;

/**
 * The smashed-egg game of the current store: four eggs, each smashed for its price in store
 * points. A smashed egg shows what it held on EggWinningActivity.
 */
public class SmashedEggActivity extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(id = R.id.current_store)
	private CurrentStoreView mCurrentStoreView;
	@InjectView(id = R.id.tv_store_integral)
	private TextView mTvStoreIntegral;
	/**
	 * click = true registers this activity as the click listener of each egg image, which is how
	 * taps reach onClick below; the price labels get no listener.
	 */
	@InjectView(id = R.id.iv_egg1, click = true)
	private ImageView mIvEgg1;
	@InjectView(id = R.id.iv_egg2, click = true)
	private ImageView mIvEgg2;
	@InjectView(id = R.id.iv_egg3, click = true)
	private ImageView mIvEgg3;
	@InjectView(id = R.id.iv_egg4, click = true)
	private ImageView mIvEgg4;
	@InjectView(id = R.id.tv_egg1)
	private TextView mTvEgg1;
	@InjectView(id = R.id.tv_egg2)
	private TextView mTvEgg2;
	@InjectView(id = R.id.tv_egg3)
	private TextView mTvEgg3;
	@InjectView(id = R.id.tv_egg4)
	private TextView mTvEgg4;

	public static Intent getStoreIntent(Context ctx) {
		Intent intent = new Intent(ctx, SmashedEggActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCurrentStoreView.setCurrentStore(appContext.getCurrentStoreInfoModel());
		// Prices are fetched once per creation, while the balance is fetched in onResume, so
		// coming back from EggWinningActivity re-reads the balance but not the prices.
		getConsumeScores();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getStoreIntegral();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		// The layout must be set here, before the views are injected, or the @InjectView ids would
		// not be found.
		setContentView(R.layout.activity_smashed_egg);
	}

	/** 每个蛋所需积分 */
	private void getConsumeScores() {
		new StoreEggConsumeScoresAsyncTask(mActivity, new BaseAsyncTaskResultListener<EggConsumeScores>(mActivity) {
			@Override
			public void onAsyncTaskSuccess(EggConsumeScores result) {
				if (result.isSuccess()) {
					// Each label is the server value followed by 积分, so an egg1 of 10 shows
					// "10积分".
					mTvEgg1.setText(String.format("%s积分", result.egg1));
					mTvEgg2.setText(String.format("%s积分", result.egg2));
					mTvEgg3.setText(String.format("%s积分", result.egg3));
					mTvEgg4.setText(String.format("%s积分", result.egg4));
				} else {
					// On failure the four labels keep whatever text the layout gave them.
					showInfoMessage(result.getRetString());
				}
			}
		}, appContext.getMemberInfo().getToken(), appContext.getCurrentStoreInfoModel().storeId).execute();
	}

	/** 门店积分 */
	private void getStoreIntegral() {
		new StoreIntegralAsyncTask(mActivity, new BaseAsyncTaskResultListener<GetIntegralLogResult>(mActivity) {
			@Override
			public void onAsyncTaskSuccess(GetIntegralLogResult result) {
				if (result.isSuccess()) {
					// Only a successful reply updates the balance; a failure leaves the previous
					// value and shows no message.
					mTvStoreIntegral.setText(String.valueOf(result.integral));
				}
			}
		}, appContext.getMemberInfo().getToken(), appContext.getCurrentStoreInfoModel().storeId, 1, 1).execute();
	}

	/** 砸蛋 */
	private void smash(int egg) {
		// The loading message stays up while the smash request runs; only the success branch
		// dismisses it.
		showLoadingMessage("请稍候...", false);
		new SmashStoreEggAsyncTask(mActivity, new BaseAsyncTaskResultListener<EggPrizesResult>(mActivity) {
			@Override
			public void onAsyncTaskSuccess(EggPrizesResult result) {
				if (result.isSuccess()) {
					// Dismissing before startActivity keeps the loading message from staying over
					// this screen behind the prize screen.
					dismissMessage();
					startActivity(EggWinningActivity.getIntent(mActivity, result));
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		}, appContext.getMemberInfo().getToken(), appContext.getCurrentStoreInfoModel().storeId, egg).execute();
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the injected egg fields, and each egg's number 1
		// to 4 is the egg argument sent to the server; any other view is ignored.
		if (v == mIvEgg1) {
			smash(1);
		} else if (v == mIvEgg2) {
			smash(2);
		} else if (v == mIvEgg3) {
			smash(3);
		} else if (v == mIvEgg4) {
			smash(4);
		}
	}
}
