/*
 * Shows the member's game coin balance above a paged log of coin entries, with a button that opens
 * MoneyRechargeActivity. Each fetch through getGameMoneyLog sets the balance text from result.coin
 * and then replaces or extends the log list. When the recharge screen finishes with RESULT_OK
 * under the request code used in onClick, the log is fetched again.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.GameMoneyLogAdapter;
import cc.galdavio.youyitong.api.result.GameMoneyLogResult;
import cc.galdavio.youyitong.api.task.GameMoneyAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class MyGameMoneyActivity extends BasePullRefreshListActivity implements
		OnClickListener {

	@InjectView(id = R.id.tv_total_money)
	private TextView mTvTotalMoney;

	@InjectView(id = R.id.btn_recharge, click = true)
	private Button mBtnRecharge;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, MyGameMoneyActivity.class);
		return intent;
	}

	private GameMoneyLogAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Going through onRefresh makes the first fetch take the refresh branch path, including
		// the base class's onRefresh.
		onRefresh();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_my_game_money);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		getGameMoneyLog();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		getGameMoneyLog();
	}

	private void getGameMoneyLog() {
		new GameMoneyAsyncTask(mActivity,
				new AsyncTaskResultListener<GameMoneyLogResult>() {

					@Override
					public void onAsyncTaskSuccess(GameMoneyLogResult result) {
						stopRefreshOrLoadMore();
						if (result.isSuccess()) {
							if (isRefresh()) {
								// The balance is rewritten from every response, on load more as
								// well, so it shows the value from the newest page fetched.
								mTvTotalMoney.setText(String.valueOf(result.coin));
								adapter = new GameMoneyLogAdapter(mActivity, result.list);
								getListView().setAdapter(adapter);
							} else if (isLoadMore()) {
								mTvTotalMoney.setText(String.valueOf(result.coin));
								adapter.addItems(result.list);
								adapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception e) {
						stopRefreshOrLoadMore();
					}
				}, appContext.getMemberInfo().getToken(), page, num).execute();
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnRecharge) {
			// This request code must equal the one checked in onActivityResult. Changing one
			// without the other stops the reload after a recharge.
			startActivityForResult(MoneyRechargeActivity.getIntent(mActivity), 13232);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled recharge or any other request code leaves the list alone. The reload calls
		// the loader directly, with whatever page and mode the base class holds at that moment.
		if (requestCode == 13232 && resultCode == Activity.RESULT_OK) {
			getGameMoneyLog();
		}
	}
}
