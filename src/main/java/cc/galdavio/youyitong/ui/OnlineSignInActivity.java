/*
 * Shows the current month, marks the days the member has signed in on a TaskCalendarView with a
 * count below, and offers a sign-in button. The list is fetched on every onResume and again after
 * a successful sign-in. Both requests carry the member's token and the current store id, and the
 * list request also carries the month.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.result.OnLineSignInListResult;
import cc.galdavio.youyitong.api.result.entity.OnlineSignInEntity;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.OnLineSignInListAsyncTask;
import cc.galdavio.youyitong.api.task.OnlineSignInAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.widget.TaskCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.droidparts.annotation.inject.InjectView;

/**
 * 在线签到: this month's on-line sign-ins at the current store; the button signs in for today (the points come from the store's sign-in task).
 */
public class OnlineSignInActivity extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(id = R.id.tv_month)
	private TextView mTvMonth;
	@InjectView(id = R.id.calendar_view)
	private TaskCalendarView mCalendarView;
	@InjectView(id = R.id.tv_sign_count)
	private TextView mTvSignCount;
	/**
	 * With click = true, injection makes this activity the button's listener, which is why onClick
	 * below receives its taps.
	 */
	@InjectView(id = R.id.btn_sign_in, click = true)
	private Button mBtnSignIn;

	public static Intent getIntent(Context ctx) {
		return new Intent(ctx, OnlineSignInActivity.class);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_sign_in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarTitle("在线签到");
		mBtnSignIn.setText("签到");
		// The header is taken from the device's current date, using the 年 and 月 literals in
		// Locale.CHINA.
		mTvMonth.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date()));
	}

	@Override
	protected void onResume() {
		// Reloading in onResume refreshes the calendar whenever the screen returns to the front,
		// not only when it is first created.
		super.onResume();
		getSignIns();
	}

	private void getSignIns() {
		// The month argument is formatted "yyyy-MM" with Locale.US, so the digits stay ASCII
		// whatever the device language.
		new OnLineSignInListAsyncTask(mActivity, new BaseAsyncTaskResultListener<OnLineSignInListResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(OnLineSignInListResult result) {
				if (result.isSuccess()) {
					// There is one slot per returned sign-in, and the count shown below is this
					// length, the number of entries the server returned.
					int[] days = new int[result.list.size()];
					Calendar calendar = Calendar.getInstance();
					for (int i = 0; i < days.length; i++) {
						OnlineSignInEntity signIn = result.list.get(i);
						// signInTime is in seconds; multiplying by 1000 gives milliseconds, and
						// the day of month is then read in the device's default time zone. A
						// sign-in on the 7th in local time puts 7 into days.
						calendar.setTimeInMillis(Long.valueOf(signIn.signInTime) * 1000L);
						days[i] = calendar.get(Calendar.DAY_OF_MONTH);
					}
					mCalendarView.setData(days);
					// An empty list gives an empty calendar and "本月已签到0天"; three entries give
					// "本月已签到3天".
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
			// The loading message is shown while the sign-in request runs.
			showLoadingMessage("请求提交中...", true);
			new OnlineSignInAsyncTask(mActivity, new BaseAsyncTaskResultListener<BaseResult>(mActivity) {

				@Override
				public void onAsyncTaskSuccess(BaseResult result) {
					if (result.isSuccess()) {
						showSuccessMessage("签到成功");
						// After a successful sign-in the list is fetched again, so today appears
						// on the calendar and in the count.
						getSignIns();
					} else {
						showInfoMessage(result.getRetString());
					}
				}
			}, appContext.getMemberInfo().getToken(), appContext.getCurrentStoreInfoModel().storeId).execute();
		}
	}
}
