/*
 * Shows a swipeable guide whose three text pages are built in code from PAGES. When the start
 * button is tapped, it clears and saves the first-start flag, then opens the main screen if a
 * member is stored and the login screen if not. It finishes itself, so back does not return to the
 * guide.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import org.droidparts.annotation.inject.InjectView;

/**
 * The guide of the first start: a few pages to swipe through; "立即体验" ends it for good and goes
 * on to the main screen (logged in) or to the login.
 */
public class StartHelpActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Each entry is one page, the page count is this array's length, and the \n splits a page's
	 * text onto two lines.
	 */
	private static final String[] PAGES = {"附近的门店和机台\n一手掌握", "积分、游币、礼品\n随时查看", "任务和签到\n天天有奖励"};

	@InjectView(id = R.id.view_pager)
	private ViewPager mViewPager;

	@InjectView(id = R.id.btn_start, click = true)
	private Button mBtnStart;

	public static Intent getIntent(Context ctx) {
		return new Intent(ctx, StartHelpActivity.class);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		// Android requires window features to be requested before setContentView, so this order
		// cannot be swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start_help);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the TextView itself as the page key, so identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(mActivity);
				page.setGravity(Gravity.CENTER);
				page.setTextColor(0xFFFFFFFF);
				page.setTextSize(24);
				page.setText(PAGES[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages removed here are rebuilt by instantiateItem when swiped back into range.
				container.removeView((View) object);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnStart) {
			appContext.isFirstStart = false;
			// The cleared flag is persisted before this screen leaves.
			appContext.saveCacheData();
			if (appContext.getMemberInfo() != null) {
				startActivity(MainActivity.getIntent(mActivity));
			} else {
				startActivity(LoginActivity.getIntent(mActivity));
			}
			// Finishing removes the guide from the back stack, so back from the next screen does
			// not show it again.
			finish();
		}
	}
}
