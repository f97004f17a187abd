/*
 * Requests a WeChat unified order for one order through a StoreApi the task builds from the
 * context it is given, and turns the JSON reply into a WxUnifiedOrderResult. The token, type and
 * order id are stored unchanged and sent only when onExecute runs.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.WxUnifiedOrderResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Asks for the WeChat prepay id of an order via StoreApi.unifiedOrder.
 */
public class WxUnifiedOrderAsyncTask extends BaseAsyncTask<WxUnifiedOrderResult> {

	private StoreApi api;
	private String token;
	private String type;
	private String orderId;

	public WxUnifiedOrderAsyncTask(Context ctx,
			AsyncTaskResultListener<WxUnifiedOrderResult> resultListener, String token, String type, String orderId) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.token = token;
		this.type = type;
		this.orderId = orderId;
	}

	@Override
	protected WxUnifiedOrderResult onExecute() throws Exception {
		// A request or parse exception leaves onExecute as it is, since the method declares throws
		// Exception.
		String jsonResult = api.unifiedOrder(token, type, orderId);
		WxUnifiedOrderResult result = JSONUtils.fromJson(jsonResult,
				WxUnifiedOrderResult.class);
		return result;
	}
}
