/*
 * Shows one of three message lists (system, platform and store) in a shared container and switches
 * between them with three radio buttons. On a fresh start onCreate adds all three fragments under
 * fixed tags, shows the store list and hides the other two. After a restore it only looks the
 * restored fragments up again by those tags. onCheckedChanged then shows the fragment for
 * whichever button became checked and hides the other two, so one list is visible at a time.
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
import cc.galdavio.youyitong.ui.fragment.PlatformMessageFragment;
import cc.galdavio.youyitong.ui.fragment.StoreMessageFragment;
import cc.galdavio.youyitong.ui.fragment.SystemMessageFragment;

import org.droidparts.annotation.inject.InjectView;

public class MessageCenterActivity extends CustomTitleBarActivity implements
		OnCheckedChangeListener {

	@InjectView(id = R.id.rb_system_message)
	private RadioButton mRbSystemMessage;

	@InjectView(id = R.id.rb_platform_message)
	private RadioButton mRbPlatformMessage;

	@InjectView(id = R.id.rb_store_message)
	private RadioButton mRbStoreMessage;

	private SystemMessageFragment systemMessageFragment;
	private PlatformMessageFragment platformMessageFragment;
	private StoreMessageFragment storeMessageFragment;

	/**
	 * onCreate finds the fragments again after the activity is recreated by these tags, so they
	 * must match the ones passed to the add calls below.
	 */
	private static final String TAG_SYSTEM_MESSAGE = "system_message";
	private static final String TAG_PLATFORM_MESSAGE = "platform_message";
	private static final String TAG_STORE_MESSAGE = "store_message";

	/**
	 * Builds an explicit intent with no extras; the caller starts it.
	 */
	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, MessageCenterActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// All three buttons share this activity as their listener, and onCheckedChanged tells them
		// apart by object identity.
		mRbSystemMessage.setOnCheckedChangeListener(this);
		mRbPlatformMessage.setOnCheckedChangeListener(this);
		mRbStoreMessage.setOnCheckedChangeListener(this);

		if (savedInstanceState != null) {
			// The fragment manager has restored the tabs with their visibility; reuse them.
			systemMessageFragment = (SystemMessageFragment) getSupportFragmentManager()
					.findFragmentByTag(TAG_SYSTEM_MESSAGE);
			platformMessageFragment = (PlatformMessageFragment) getSupportFragmentManager()
					.findFragmentByTag(TAG_PLATFORM_MESSAGE);
			storeMessageFragment = (StoreMessageFragment) getSupportFragmentManager()
					.findFragmentByTag(TAG_STORE_MESSAGE);
			// Returning here skips creating new fragments, which would otherwise be added on top
			// of the restored ones in the same container.
			return;
		}

		systemMessageFragment = new SystemMessageFragment();
		platformMessageFragment = new PlatformMessageFragment();
		storeMessageFragment = new StoreMessageFragment();

		// All three fragments go into the same container in one transaction, and the store list is
		// the one visible at first.
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.add(R.id.content_view, storeMessageFragment, TAG_STORE_MESSAGE)
				.add(R.id.content_view, platformMessageFragment, TAG_PLATFORM_MESSAGE)
				.add(R.id.content_view, systemMessageFragment, TAG_SYSTEM_MESSAGE);
		ft.show(storeMessageFragment);
		ft.hide(platformMessageFragment);
		ft.hide(systemMessageFragment);
		ft.commit();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_message_center);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The listener also fires when a button loses its check, with isChecked false. Those calls
		// are ignored, so each switch commits a single transaction.
		if (isChecked) {
			if (buttonView == mRbSystemMessage) {
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.show(systemMessageFragment);
				ft.hide(platformMessageFragment);
				ft.hide(storeMessageFragment);
				ft.commit();
			} else if (buttonView == mRbPlatformMessage) {
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.show(platformMessageFragment);
				ft.hide(storeMessageFragment);
				ft.hide(systemMessageFragment);
				ft.commit();
			} else if (buttonView == mRbStoreMessage) {
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.show(storeMessageFragment);
				ft.hide(platformMessageFragment);
				ft.hide(systemMessageFragment);
				ft.commit();
			}
		}
	}
}
