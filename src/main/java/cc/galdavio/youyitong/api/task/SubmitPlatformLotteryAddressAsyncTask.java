/*
 * Sends a delivery address for a platform prize. A ServerApi built from the context receives the
 * token, order id, three region ids and the address, mobile and consignee text. onExecute passes
 * them to submitPlatformLotteryAddress and parses the reply into a BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ServerApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Sends the delivery address of a platform prize via ServerApi.submitPlatformLotteryAddress.
 */
public class SubmitPlatformLotteryAddressAsyncTask extends BaseAsyncTask<BaseResult> {

	private ServerApi api;
	private String token;
	private String orderId;
	/**
	 * The three region ids are sent as given, with no check here that the area lies in the city or
	 * the city in the province.
	 */
	private int provinceId;
	private int cityId;
	private int areaId;
	private String address;
	private String mobile;
	private String consignee;

	public SubmitPlatformLotteryAddressAsyncTask(Context ctx,
			AsyncTaskResultListener<BaseResult> resultListener, String token, String orderId, int provinceId, int cityId, int areaId, String address, String mobile, String consignee) {
		super(ctx, resultListener);
		this.api = new ServerApi(ctx);
		this.token = token;
		this.orderId = orderId;
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.areaId = areaId;
		this.address = address;
		this.mobile = mobile;
		this.consignee = consignee;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		// The three region ints and the three trailing Strings can each be swapped without a
		// compile error, so this order must match submitPlatformLotteryAddress.
		String jsonResult = api.submitPlatformLotteryAddress(token, orderId, provinceId, cityId, areaId, address, mobile, consignee);
		BaseResult result = JSONUtils.fromJson(jsonResult,
				BaseResult.class);
		return result;
	}
}
