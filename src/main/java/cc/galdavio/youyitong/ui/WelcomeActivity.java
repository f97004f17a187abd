/*
 * Splash screen. It shows a cached boot image if one exists, routes to the next screen after 3
 * seconds and then finishes itself. It also schedules a Umeng update check 9 seconds after
 * creation.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.download.FileUtils;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import com.umeng.update.UmengUpdateAgent;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.util.Strings;

public class WelcomeActivity extends BaseActivity {

	@InjectView(id = R.id.boot_screen)
	private ImageView mIvBootScreen;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, WelcomeActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FileUtils fileUtils = new FileUtils();
		// The relative path is joined onto fileUtils.getSDPATH() for both the existence check and
		// the decode.
		String filePath = "youyibao/boot_screen.jpg";
		Boolean isExist = fileUtils.isFileExist(filePath);
		if (isExist) {
			Bitmap bm = BitmapFactory.decodeFile((fileUtils.getSDPATH() + filePath));
			mIvBootScreen.setImageBitmap(bm);
		}

		// Routing order: first start goes to the help screen. A stored token leads to the store
		// checks. Anything else goes to login. The activity finishes in every case.
		new Handler().postDelayed(new Runnable() {

			public void run() {
				if (appContext.isFirstStart) {
					startActivity(StartHelpActivity.getIntent(mActivity));
				} else if (appContext.getMemberInfo() != null
						&& !Strings.isEmpty(appContext.getMemberInfo()
								.getToken())) {
					// Only a user with shopId of at least 1, a bind-store model and a current
					// store id above zero goes to the main screen; every other logged-in user is
					// sent to store selection.
					if (appContext.getMemberInfo().getShopId() >= 1
							&& appContext.getBindStoreModel() != null) {
						if (appContext.getBindStoreModel() != null
								&& appContext.getCurrentStoreInfoModel().storeId > 0) {
							// 若绑定店铺则直接进入首页
							startActivity(MainActivity.getIntent(mActivity));
						} else {
							startActivity(ChooseStoreActivity.getIntent(
									mActivity, false));
						}
					} else {
						startActivity(ChooseStoreActivity.getIntent(mActivity,
								false));
					}
				} else {
					startActivity(LoginActivity.getIntent(mActivity));
				}
				mActivity.finish();
			}
		}, 3000);

		checkUpdate();

	}

	private void checkUpdate() {
		new Handler().postDelayed(new Runnable() {

			public void run() {
				// Allows the update check on any network, not only Wi-Fi.
				UmengUpdateAgent.setUpdateOnlyWifi(false);
				UmengUpdateAgent.update(mActivity); // 调用友盟更新 SDK 的方法
			}
		}, 9000);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
	}

	/**
	 * Left empty so that Back cannot leave the splash before routing.
	 */
	@Override
	public void onBackPressed() {
	}

}
