/*
 * Sends a scanned QR key, together with a token, through QrApi.scan and parses the reply into a
 * BaseResult. The task creates its own QrApi from the context it is given, and before onExecute
 * runs it does nothing beyond storing the token and key.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.QrApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class ScanQRCodeAsyncTask extends BaseAsyncTask<BaseResult> {

	private QrApi api;
	private String token;
	private String key;

	public ScanQRCodeAsyncTask(Context ctx,
			AsyncTaskResultListener<BaseResult> resultListener, String token,
			String key) {
		super(ctx, resultListener);
		this.api = new QrApi(ctx);
		this.token = token;
		this.key = key;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		String jsonResult = api.scan(token, key);
		BaseResult result = JSONUtils
				.fromJson(jsonResult, BaseResult.class);
		return result;
	}

}
