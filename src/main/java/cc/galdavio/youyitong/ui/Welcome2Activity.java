/*
 * Handles launches through the "unisyyb" URL scheme. A user who is not logged in is sent to the
 * login screen. Otherwise the part after "://" picks a login or pay route, its query parameters
 * are parsed, and the matching authorization screen is opened.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import org.droidparts.util.Strings;

public class Welcome2Activity extends BaseActivity {
	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, Welcome2Activity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String schemeData = getIntent().getDataString();
		// This activity is not finished after the redirect to login.
		if (!isLogin()) {
			startActivity(LoginActivity.getIntent(mActivity));
		} else if (schemeData != null && schemeData.startsWith("unisyyb")) {
			try {
				if(schemeData.split("://")[1].startsWith("login")){
					String appId = "", src = "";
					for (String s : schemeData.split("\\?")[1].split("&")) {
						if (s.startsWith("appId")) {
							appId = s.split("=")[1];
						}
						if (s.startsWith("src")) {
							src = s.split("=")[1];
						}
					}
					// If a parameter is missing, nothing is started and this activity stays open.
					if (Strings.isNotEmpty(appId) && Strings.isNotEmpty(src)) {
						startActivity(AuthorizationLoginActivity.getIntent(mActivity, appId, src));
						finish();
					}
				}else if(schemeData.split("://")[1].startsWith("pay")){
					String appId = "", noticeUrl = "";
					int coin = 0;
					for (String s : schemeData.split("\\?")[1].split("&")) {
						if (s.startsWith("appId")) {
							appId = s.split("=")[1];
						}
						if (s.startsWith("noticeUrl")) {
							// The limit of 2 keeps any '=' inside the noticeUrl value.
							noticeUrl = s.split("=", 2)[1];
						}
						if (s.startsWith("coin")) {
							coin = Integer.valueOf(s.split("=")[1]);
						}
					}
					// coin must be positive; noticeUrl may be empty.
					if (Strings.isNotEmpty(appId) && coin>0) {
						startActivity(AuthorizationPayActivity.getIntent(mActivity, appId, noticeUrl, coin));
						finish();
					}
				}
			} catch (Exception e) {
				showErrorMessage("错误");
			}
		}
	}

	/**
	 * A user counts as logged in only when member info exists and has a non-empty token.
	 */
	public boolean isLogin() {
		if (appContext.getMemberInfo() == null
				|| appContext.getMemberInfo().getToken() == null
				|| appContext.getMemberInfo().getToken().length() <= 0) {
			return false;
		}
		return true;
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_welcome2);
	}
}
