/*
 * onCreate wires both radio buttons to onCheckedChanged, then either recovers the two prize
 * fragments by tag or creates and adds them. Each later check commits one transaction that shows
 * the chosen fragment and hides the other.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.ui.fragment.PlatformPrizesFragment;
import cc.galdavio.youyitong.ui.fragment.StorePrizesFragment;
import cc.galdavio.youyitong.widget.CurrentStoreView;

import org.droidparts.annotation.inject.InjectView;

/**
 * The member's prizes, split into store and platform tabs. Both fragments stay added and are
 * switched with show/hide, the store tab first.
 */
public class MyLotteryActivity extends CustomTitleBarActivity implements
		CompoundButton.OnCheckedChangeListener {

	@InjectView(id = R.id.current_store)
	private CurrentStoreView mCurrentStoreView;
	@InjectView(id = R.id.rb_store_prize)
	private RadioButton mRbStorePrize;
	@InjectView(id = R.id.rb_platform_prize)
	private RadioButton mRbPlatformPrize;

	/**
	 * These are set in onCreate, either from the fragment manager or freshly built, and
	 * onCheckedChanged shows and hides them.
	 */
	private StorePrizesFragment storePrizesFragment;
	private PlatformPrizesFragment platformPrizesFragment;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, MyLotteryActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCurrentStoreView.setCurrentStore(appContext.getCurrentStoreInfoModel());
		mRbStorePrize.setOnCheckedChangeListener(this);
		mRbPlatformPrize.setOnCheckedChangeListener(this);

		// After a recreation the fragment manager has already restored both fragments under these
		// tags, so they are looked up instead of added again.
		storePrizesFragment = (StorePrizesFragment) getSupportFragmentManager().findFragmentByTag("store_prizes");
		platformPrizesFragment = (PlatformPrizesFragment) getSupportFragmentManager().findFragmentByTag("platform_prizes");
		// The add is skipped only when both fragments are found; otherwise two new ones are
		// created and added.
		if (storePrizesFragment != null && platformPrizesFragment != null) {
			return;
		}
		storePrizesFragment = new StorePrizesFragment();
		platformPrizesFragment = new PlatformPrizesFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Both fragments go into the same container. Visibility, not replacement, decides which
		// one is seen, so each keeps its state across tab switches.
		ft.add(R.id.content_view, storePrizesFragment, "store_prizes").add(R.id.content_view, platformPrizesFragment, "platform_prizes");
		ft.show(storePrizesFragment);
		ft.hide(platformPrizesFragment);
		ft.commit();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_my_lottery);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Calls for a button being unchecked are ignored, so only the newly checked button drives
		// a transaction.
		if (isChecked) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			if (buttonView == mRbPlatformPrize) {
				ft.show(platformPrizesFragment);
				ft.hide(storePrizesFragment);
			} else {
				ft.show(storePrizesFragment);
				ft.hide(platformPrizesFragment);
			}
			ft.commit();
		}
	}
}
