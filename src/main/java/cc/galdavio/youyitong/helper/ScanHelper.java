package cc.galdavio.youyitong.helper;

import android.app.Activity;

import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.ScanQRCodeAsyncTask;
import cc.galdavio.youyitong.ui.base.BaseActivity;

/**
 * What the older pages do with a QR code the member scanned: its text is sent to the server as a
 * key (a store's on-site sign-in code, for example), and the answer is shown on the page.
 */
public class ScanHelper {

	public static void scan(final Activity activity, String token, String result) {
		scan(activity, token, result, null);
	}

	/** onScanned, when given, runs after the server took the code, so the page can show what it added. */
	public static void scan(final Activity activity, String token, String result, final Runnable onScanned) {
		new ScanQRCodeAsyncTask(activity, new BaseAsyncTaskResultListener<BaseResult>(activity) {

			@Override
			public void onAsyncTaskSuccess(BaseResult result) {
				if (result.isSuccess()) {
					((BaseActivity) activity).showSuccessMessage("扫描成功");
					if (onScanned != null) {
						onScanned.run();
					}
				} else {
					((BaseActivity) activity).showInfoMessage(result.getRetString());
				}
			}
		}, token, result).execute();
	}
}
