/*
 * Sets its layout before injection and, on first creation, adds one fragment to content_view under
 * the title bar.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.ui.fragment.StorePackageFragment;

/**
 * 优惠套餐: the current store's packages (StorePackageFragment).
 */
public class PackageActivity extends CustomTitleBarActivity {

	public static Intent getIntent(Context ctx) {
		return new Intent(ctx, PackageActivity.class);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_package);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment itself, so adding only when
		// there is no saved state keeps a single copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.content_view, new StorePackageFragment()).commit();
		}
	}
}
