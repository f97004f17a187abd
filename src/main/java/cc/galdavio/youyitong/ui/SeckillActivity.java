/*
 * Hosts two fragments in one container and switches between them with two radio buttons. The gift
 * radio shows SeckillStoreFragment and the package radio shows SeckillPackageFragment. Each switch
 * hides the other fragment rather than replacing it, so both keep their state. On first launch
 * both are added under tags, with the store fragment visible. On recreation they are looked up by
 * those same tags, so the tag strings must match in both places.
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
import cc.galdavio.youyitong.ui.fragment.SeckillPackageFragment;
import cc.galdavio.youyitong.ui.fragment.SeckillStoreFragment;

import org.droidparts.annotation.inject.InjectView;

/**
 * 秒杀主页
 */
public class SeckillActivity extends CustomTitleBarActivity implements CompoundButton.OnCheckedChangeListener {

	@InjectView(id = R.id.rb_gift)
	private RadioButton mRbGift;
	@InjectView(id = R.id.rb_package)
	private RadioButton mRbPackage;

	/**
	 * Both references are needed by onCheckedChanged, which shows one fragment and hides the
	 * other.
	 */
	private SeckillStoreFragment seckillStoreFragment;
	private SeckillPackageFragment seckillPackageFragment;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, SeckillActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragments it had added, so they are
		// fetched by tag; adding new ones as well would stack duplicates in the container.
		if (savedInstanceState != null) {
			seckillStoreFragment = (SeckillStoreFragment) getSupportFragmentManager().findFragmentByTag("seckill_store");
			seckillPackageFragment = (SeckillPackageFragment) getSupportFragmentManager().findFragmentByTag("seckill_package");
		}
		// On first launch, or when either lookup returns null, both fragments are created and
		// added in a single transaction, with the store fragment shown and the package fragment
		// hidden.
		if (seckillStoreFragment == null || seckillPackageFragment == null) {
		// 秒杀礼品
		seckillStoreFragment = new SeckillStoreFragment();
		// 秒杀套餐
		seckillPackageFragment = new SeckillPackageFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.content_view, seckillStoreFragment, "seckill_store").add(R.id.content_view, seckillPackageFragment, "seckill_package");
		ft.show(seckillStoreFragment);
		ft.hide(seckillPackageFragment);
		ft.commit();
		}
		// Listeners are attached only after both fields have been assigned on every path above, so
		// a checked-change callback never sees a null fragment.
		mRbGift.setOnCheckedChangeListener(this);
		mRbPackage.setOnCheckedChangeListener(this);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_seckill);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The listener also fires when a button is unchecked; acting only when isChecked is true
		// keeps a switch to one transaction.
		if (isChecked) {
			// 秒杀礼品
			if (buttonView == mRbGift) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.show(seckillStoreFragment);
				ft.hide(seckillPackageFragment);
				ft.commit();
			} else {
				// 秒杀套餐
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				// This branch runs for any checked button other than mRbGift; only the two radios
				// register this listener, so that button is mRbPackage.
				ft.show(seckillPackageFragment);
				ft.hide(seckillStoreFragment);
				ft.commit();
			}
		}
	}
}
