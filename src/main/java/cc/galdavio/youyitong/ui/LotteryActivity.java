/*
 * Shows the current store at the top and offers two buttons: one opens the store's smashed-egg
 * screen and the other opens the member's prize list.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.widget.CurrentStoreView;

import org.droidparts.annotation.inject.InjectView;

/**
 * The lottery of the current store: its smashed-egg game and the member's prizes.
 */
public class LotteryActivity extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(id = R.id.current_store)
	private CurrentStoreView mCurrentStoreView;
	/**
	 * With click = true, injection registers this activity as the button's listener, so taps
	 * arrive in onClick below.
	 */
	@InjectView(id = R.id.btn_smash_egg, click = true)
	private Button mBtnSmashEgg;
	@InjectView(id = R.id.btn_my_lottery, click = true)
	private Button mBtnMyLottery;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, LotteryActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCurrentStoreView.setCurrentStore(appContext.getCurrentStoreInfoModel());
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_lottery);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by identity with the injected fields; taps on any other view are
		// ignored.
		if (v == mBtnSmashEgg) {
			startActivity(SmashedEggActivity.getStoreIntent(mActivity));
		} else if (v == mBtnMyLottery) {
			startActivity(MyLotteryActivity.getIntent(mActivity));
		}
	}
}
