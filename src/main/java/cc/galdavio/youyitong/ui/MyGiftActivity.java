/*
 * Shows the member's gifts split into a platform list and a store list, switched by two radio
 * buttons, under a header for the current store. onCreate looks up both fragments by tag. It
 * reuses them only when both are found; otherwise it creates and adds new ones, with the store
 * list visible. onCheckedChanged then shows the chosen fragment and hides the other.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.ui.fragment.MyPlatformGiftFragment;
import cc.galdavio.youyitong.ui.fragment.MyStoreGiftFragment;
import cc.galdavio.youyitong.widget.CurrentStoreView;

import org.droidparts.annotation.inject.InjectView;

public class MyGiftActivity extends CustomTitleBarActivity implements
		OnCheckedChangeListener {

	@InjectView(id = R.id.current_store)
	private CurrentStoreView mCurrentStoreView;

	@InjectView(id = R.id.rb_platform_gift)
	private RadioButton mRbPlatformGift;

	@InjectView(id = R.id.rb_store_gift)
	private RadioButton mRbStoreGift;

	private MyPlatformGiftFragment platformGiftFragment;

	private MyStoreGiftFragment storeGiftFragment;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, MyGiftActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The header reads the store from appContext each time the screen is created.
		mCurrentStoreView.setCurrentStore(appContext
				.getCurrentStoreInfoModel());

		mRbPlatformGift.setOnCheckedChangeListener(this);
		mRbStoreGift.setOnCheckedChangeListener(this);

		// A tag lookup finds fragments the fragment manager restored after recreation, so these
		// tags must match the ones in the add call below.
		storeGiftFragment = (MyStoreGiftFragment) getSupportFragmentManager().findFragmentByTag("store_gift");
		platformGiftFragment = (MyPlatformGiftFragment) getSupportFragmentManager().findFragmentByTag("platform_gift");
		// The fragments are reused only when both are found. Otherwise new instances of both are
		// created and added.
		if (storeGiftFragment != null && platformGiftFragment != null) {
			return;
		}
		storeGiftFragment = new MyStoreGiftFragment();
		platformGiftFragment = new MyPlatformGiftFragment();

		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// Both fragments go into the same container in one transaction, and the store list starts
		// visible.
		ft.add(R.id.content_view, storeGiftFragment, "store_gift").add(R.id.content_view,
				platformGiftFragment, "platform_gift");
		ft.show(storeGiftFragment);
		ft.hide(platformGiftFragment);
		ft.commit();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_my_gift);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Calls for the button that loses its check are ignored, so one transaction runs per
		// switch.
		if (isChecked) {
			if (buttonView == mRbPlatformGift) {
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.show(platformGiftFragment);
				ft.hide(storeGiftFragment);
				ft.commit();
			} else if (buttonView == mRbStoreGift) {
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.show(storeGiftFragment);
				ft.hide(platformGiftFragment);
				ft.commit();
			}
		}
	}
}
