/*
 * Shows this month's on-site sign-ins at the current store as marked days on a calendar with a day
 * count, and signs the member in by scanning a code. The list is fetched on every onResume and
 * again after a scanned code has been handled, so the calendar follows the server after each
 * sign-in. The month sent to the server and the month shown on screen both come from the phone's
 * clock at the moment they are built.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.SceneSignInListResult;
import cc.galdavio.youyitong.api.result.entity.SceneSignInEntity;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.SceneSignInListAsyncTask;
import cc.galdavio.youyitong.helper.ScanHelper;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.widget.TaskCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.droidparts.annotation.inject.InjectView;

/**
 * 现场签到: this month's on-site sign-ins at the current store; the member signs in by scanning the store's sign-in QR code.
 */
public class SceneSignInActivity extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(id = R.id.tv_month)
	private TextView mTvMonth;
	@InjectView(id = R.id.calendar_view)
	private TaskCalendarView mCalendarView;
	@InjectView(id = R.id.tv_sign_count)
	private TextView mTvSignCount;
	@InjectView(id = R.id.btn_sign_in, click = true)
	private Button mBtnSignIn;

	public static Intent getIntent(Context ctx) {
		return new Intent(ctx, SceneSignInActivity.class);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_sign_in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarTitle("现场签到");
		mBtnSignIn.setText("扫码签到");
		// The pattern gives a four-digit year and a two-digit month, so March shows as 03月.
		mTvMonth.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, the first included, so onCreate does not load
		// anything itself.
		getSignIns();
	}

	private void getSignIns() {
		new SceneSignInListAsyncTask(mActivity, new BaseAsyncTaskResultListener<SceneSignInListResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(SceneSignInListResult result) {
				if (result.isSuccess()) {
					// One entry per sign-in returned; signInTime is read as seconds and scaled to
					// milliseconds, so a value of 1500 becomes 1,500,000 ms.
					int[] days = new int[result.list.size()];
					Calendar calendar = Calendar.getInstance();
					for (int i = 0; i < days.length; i++) {
						SceneSignInEntity signIn = result.list.get(i);
						calendar.setTimeInMillis(Long.valueOf(signIn.signInTime) * 1000L);
						// The day of the month is taken in the phone's time zone; the count below
						// is the number of entries returned, not the number of distinct days.
						days[i] = calendar.get(Calendar.DAY_OF_MONTH);
					}
					mCalendarView.setData(days);
					mTvSignCount.setText(String.format("本月已签到%s天", days.length));
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		}, appContext.getMemberInfo().getToken(), appContext.getCurrentStoreInfoModel().storeId,
				new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date())).execute();
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnSignIn) {
			// The scan is handled by ScanActivity, and its answer comes back through
			// onActivityResult below.
			ScanActivity.initiateScan(mActivity);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String result = ScanActivity.parseScanResult(requestCode, resultCode, data);
		// A non-null text means a scan came back: it goes to ScanHelper with the member token, and
		// the list reloads when ScanHelper runs the callback. Any other result falls through to
		// the base class.
		if (result != null) {
			ScanHelper.scan(mActivity, appContext.getMemberInfo().getToken(), result, new Runnable() {
				@Override
				public void run() {
					getSignIns();
				}
			});
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
