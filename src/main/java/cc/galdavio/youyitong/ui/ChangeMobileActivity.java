/*
 * Hosts the mobile-number change screen by putting ChangeMobileFragment into the container layout.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.fragment.ChangeMobileFragment;

import org.droidparts.activity.support.v4.FragmentActivity;

/**
 * 更换手机号码界面
 * 
 */
public class ChangeMobileActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_mobile);
		// After recreation the fragment manager restores the existing fragment, so adding it again
		// would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new ChangeMobileFragment()).commit();
		}
	}

}
