/*
 * Pays a coin amount for another app from the signed-in member's account, then returns the result
 * to that app through a URI. The app id, coin amount and notice URL arrive as intent extras, and
 * getIntent writes them under the same keys the injected fields read. onCreate checks the id and
 * amount and loads the game's icon and name. The pay button runs createOrder, and only its success
 * callback calls pay with the returned order id, so the two requests always run in that order.
 * Each request reports back through the base activity's loading, info and error messages.
 */
package cc.galdavio.youyitong.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.AuthorizePayResult;
import cc.galdavio.youyitong.api.result.CreateAuthorizePayOrderResult;
import cc.galdavio.youyitong.api.result.GameDetailResult;
import cc.galdavio.youyitong.api.task.AuthorizePayAsyncTask;
import cc.galdavio.youyitong.api.task.CreateAuthorizePayOrderAsyncTask;
import cc.galdavio.youyitong.api.task.GameDetailAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.widget.CustomDialog;

import java.net.URLEncoder;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.net.image.ImageFetcher;
import org.droidparts.util.Strings;

public class AuthorizationPayActivity extends CustomTitleBarActivity {

	@InjectView(id = R.id.iv_logo)
	private ImageView mIvLogo;
	@InjectView(id = R.id.tv_game_name)
	private TextView mTvGameName;
	@InjectView(id = R.id.tv_description)
	private TextView mTvDescription;

	@InjectDependency
	private ImageFetcher imageFetcher;

	/**
	 * These keys must match the ones written in getIntent; coin must be above 0 for onCreate and
	 * clickPay to go ahead.
	 */
	@InjectBundleExtra(key = "extra_appid")
	private String appId;
	@InjectBundleExtra(key = "extra_coin")
	private int coin;
	@InjectBundleExtra(key = "extra_notice_url")
	private String noticeUrl;

	public static Intent getIntent(Context ctx, String appId, String noticeUrl, int coin) {
		Intent intent = new Intent(ctx, AuthorizationPayActivity.class);
		intent.putExtra("extra_appid", appId);
		intent.putExtra("extra_notice_url", noticeUrl);
		intent.putExtra("extra_coin", coin);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a non-empty app id and a positive coin count, no game detail is requested and
		// only an error shows.
		if (Strings.isNotEmpty(appId) && coin > 0) {
			mTvDescription.setText(String.format("正在使用您的游艺宝账号支付%s游币", coin));
			getGameDetail(appId);
		} else {
			showErrorMessage("错误");
		}
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_authorization_pay);
	}

	public void clickPay(View view) {
		// clickPay repeats the onCreate checks and also needs noticeUrl, because createOrder sends
		// it with the order.
		if (Strings.isNotEmpty(appId) && coin > 0 && Strings.isNotEmpty(noticeUrl)) {
			createOrder();
		} else {
			showErrorMessage("参数错误");
		}
	}

	public void clickCancel(View view) {
		finish();
	}

	private void getGameDetail(String gameId) {
		showLoadingMessage("加载中...", true);
		new GameDetailAsyncTask(mActivity, new AsyncTaskResultListener<GameDetailResult>() {

			@Override
			public void onAsyncTaskSuccess(GameDetailResult result) {
				// The loading message is dismissed only on success; a non-success result shows the
				// server's message instead, and the logo and name stay unset.
				if (result.isSuccess()) {
					dismissMessage();
					imageFetcher.attachImage(result.icon, mIvLogo);
					mTvGameName.setText(result.name);
				} else {
					showInfoMessage(result.getRetString());
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				showErrorMessage("网络异常");
			}
		}, gameId).execute();
	}

	public void createOrder() {
		String url = "";
		// The notice URL is percent-encoded as UTF-8 so it can travel as a request parameter; if
		// encoding throws, url stays empty and the order is still requested.
		try {
			url = URLEncoder.encode(noticeUrl, "utf-8");
		} catch (Exception e) {

		}
		showLoadingMessage("请求提交中...", true);
		new CreateAuthorizePayOrderAsyncTask(mActivity, new AsyncTaskResultListener<CreateAuthorizePayOrderResult>() {

			@Override
			public void onAsyncTaskSuccess(CreateAuthorizePayOrderResult result) {
				if (result.isSuccess()) {
					// pay shows no loading message of its own, so the one from createOrder stays
					// up until pay's callback shows a result.
					pay(result.orderid);
				} else {
					showInfoMessage(result.getRetString());
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				showErrorMessage("网络异常");
			}

		}, appId, coin, url).execute();
	}

	public void pay(String orderId) {
		new AuthorizePayAsyncTask(mActivity, new AsyncTaskResultListener<AuthorizePayResult>() {

			@Override
			public void onAsyncTaskSuccess(AuthorizePayResult result) {
				if (result.isSuccess()) {
					showSuccessMessage("支付成功");
					String scheme = String.format("unisyybsdk%s://pay?orderId=%s&isPay=1&coin=%s", appId,
							result.orderId, result.coin);
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
					// Finishing right after the view intent starts removes this screen once the
					// result has been handed back.
					finish();
				} else if (result.ret == 20008) {
					dismissMessage();
					CustomDialog.Builder customBuilder = new CustomDialog.Builder(mActivity);
					customBuilder.setTitle("温馨提示")
							.setMessage("账户余额不足，是否进行充值?")
							.setNegativeButton("否", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).setPositiveButton("是", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// 进行充值
									startActivity(MoneyRechargeActivity.getIntent(mActivity));
								}
							});
					Dialog dialog = customBuilder.creates();
					dialog.show();
				} else {
					showInfoMessage(result.getRetString());
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				showErrorMessage("网络异常");
			}
		}, appContext.getMemberInfo().getToken(), appId, orderId).execute();
	}

}
