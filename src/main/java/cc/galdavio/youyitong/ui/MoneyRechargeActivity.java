/*
 * Takes a recharge amount typed by the user, checks it and asks the server to create an order for
 * it. On success it opens the payment screen with the returned order. A button click goes through
 * onClick into recharege, which runs the checks, shows a loading dialog and starts
 * RechargeGameMoneyAsyncTask with the member token. The task's listener dismisses the dialog and
 * then either launches PayActivity or shows the server's message.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.RechargeGameMoneyResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.RechargeGameMoneyAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.util.Strings;

public class MoneyRechargeActivity extends CustomTitleBarActivity implements
		OnClickListener {

	/**
	 * With click = true the injector registers this activity's onClick on the button, which is how
	 * the recharge starts.
	 */
	@InjectView(id = R.id.btn_recharge, click = true)
	private Button mBtnRecharge;

	@InjectView(id = R.id.edt_price)
	private EditText mEdtPrice;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, MoneyRechargeActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_money_recharge);
	}

	/**
	 * Checks run in order: empty, then not numeric, then below 1, then not whole. Each shows an info message and
	 * stops before the loading dialog, so no request goes out for bad input.
	 */
	private void recharege() {
		try {
			String price = mEdtPrice.getText().toString().trim();
			if (Strings.isEmpty(price)) {
				showInfoMessage("请输入充值金额");
			} else {
				try {
					if (Double.valueOf(price) < 1) {
						showInfoMessage("金额不能小于1");
						return;
					}
					// The amount is sent as a whole number, so a decimal such as "1.5" throws here.
					Integer.valueOf(price);
				} catch (Exception e) {
					showInfoMessage("请输入正确的数额");
					return;
				}
				
				showLoadingMessage("请稍候...", true);

				// The amount is parsed as an Integer again here. The checks above have already
				// proved it parses, so input "25" goes out as 25.
				new RechargeGameMoneyAsyncTask(
						mActivity,
						new BaseAsyncTaskResultListener<RechargeGameMoneyResult>(
								mActivity) {

							@Override
							public void onAsyncTaskSuccess(
									RechargeGameMoneyResult result) {
								dismissMessage();
								if (result.isSuccess()) {
									// The order id and price passed on come from the server result
									// rather than the typed text, so the payment screen uses what
									// the server returned.
									Intent intent = PayActivity
											.getIntent(
													mActivity,
													"GameCoin",
													result.orderId,
													"游币充值",
													"游币充值",
													result.price,
													"http://api.payment-host.example/mainApi.php/gameCoin/alipayNotice",
													"http://api.payment-host.example/mainApi.php/gameCoin/wxpayNotice");
									startActivity(intent);
								}else{
									// On an unsuccessful result the user sees the server's return
									// string, and no payment screen opens.
									showInfoMessage(result.getRetString());
								}
							}
						}, appContext.getMemberInfo().getToken(),
						Integer.valueOf(price)).execute();
			}
		} catch (Exception e) {
			// Any exception outside the input checks, such as one thrown while building or
			// starting the task, only dismisses the loading dialog.
			dismissMessage();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnRecharge) {
			recharege();
		}
	}
}
