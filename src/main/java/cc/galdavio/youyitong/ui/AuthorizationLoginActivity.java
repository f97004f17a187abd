/*
 * Lets the member grant login to another app identified by appId. onCreate sets the description
 * and shows that app's icon and name, fetched with appId. The authorize button sends the member
 * token and appId to the server. The code in the answer is put into a URL with the app's own
 * scheme and opened with ACTION_VIEW, so the app registered for that scheme receives it, and this
 * screen closes. Cancel closes the screen without any request.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.AuthorizeLoginResult;
import cc.galdavio.youyitong.api.result.GameDetailResult;
import cc.galdavio.youyitong.api.task.AuthorizeLoginAsyncTask;
import cc.galdavio.youyitong.api.task.GameDetailAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.net.image.ImageFetcher;

/**
 * Asks the member to let the partner app appId log in with the member's account. On consent it
 * hands the login code back to that app through its URL scheme (with the src it came with).
 */
public class AuthorizationLoginActivity extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(id = R.id.iv_logo)
	private ImageView mIvLogo;
	@InjectView(id = R.id.tv_game_name)
	private TextView mTvGameName;
	@InjectView(id = R.id.tv_description)
	private TextView mTvDescription;
	/**
	 * click = true makes the injector register this activity as the button's click listener;
	 * onClick tells the buttons apart by identity.
	 */
	@InjectView(id = R.id.btn_authorize, click = true)
	private Button mBtnAuthorize;
	@InjectView(id = R.id.btn_cancel, click = true)
	private Button mBtnCancel;

	@InjectDependency
	private ImageFetcher imageFetcher;

	/**
	 * These keys are literal strings and must match the ones put into the intent in getIntent.
	 */
	@InjectBundleExtra(key = "extra_appid")
	private String appId;
	@InjectBundleExtra(key = "extra_src")
	private String src;

	public static Intent getIntent(Context ctx, String appId, String src) {
		Intent intent = new Intent(ctx, AuthorizationLoginActivity.class);
		intent.putExtra("extra_appid", appId);
		intent.putExtra("extra_src", src);
		return intent;
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_authorization_login);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTvDescription.setText("将使用您的游艺宝账号登录");
		new GameDetailAsyncTask(mActivity, new AsyncTaskResultListener<GameDetailResult>() {

			@Override
			public void onAsyncTaskSuccess(GameDetailResult result) {
				// On failure, only a message is shown; the logo and name stay as laid out.
				if (result.isSuccess()) {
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
		}, appId).execute();
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnAuthorize) {
			authorize();
		} else if (v == mBtnCancel) {
			finish();
		}
	}

	private void authorize() {
		showLoadingMessage("请求提交中...", true);
		new AuthorizeLoginAsyncTask(mActivity, new AsyncTaskResultListener<AuthorizeLoginResult>() {

			@Override
			public void onAsyncTaskSuccess(AuthorizeLoginResult result) {
				if (result.isSuccess()) {
					showSuccessMessage("授权成功");
					String scheme = String.format("unisyybsdk%s://login?code=%s&src=%s", appId, result.code, src);
					// If no app handles the scheme, startActivity throws ActivityNotFoundException
					// before finish() is reached.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
					finish();
				} else {
					showInfoMessage(result.getRetString());
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				showErrorMessage("网络异常");
			}
		}, appContext.getMemberInfo().getToken(), appId).execute();
	}
}
