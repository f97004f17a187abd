/*
 * Tells the member how many points filling in nickname, region and address earns, taken from the
 * app context's task scores, and sends a press of the button to the profile edit screen. The
 * layout is set in onPreInject so DroidParts can inject the two views before onCreate fills in the
 * text.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectView;

/**
 * 完善资料任务: the points the store gives for a complete profile, and the way to the profile page.
 */
public class PerfecticInfoTaskActivity extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(id = R.id.tv_task_integral)
	private TextView mTvTaskIntegral;
	@InjectView(id = R.id.btn_perfect_info, click = true)
	private Button mBtnPerfectInfo;

	public static Intent getIntent(Context ctx) {
		return new Intent(ctx, PerfecticInfoTaskActivity.class);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_perfectic_info_task);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no task scores loaded the sentence shows 0 points instead of failing; when profile
		// holds 50 it reads "完善昵称、地区和地址，可获得50积分".
		mTvTaskIntegral.setText(String.format("完善昵称、地区和地址，可获得%s积分",
				appContext.taskScore2 == null ? 0 : appContext.taskScore2.profile));
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnPerfectInfo) {
			startActivity(ChangeInfoActivity.getIntent(mActivity));
		}
	}
}
