/*
 * Reuses the delivery-address form of GiftReceiptInfoActivity for a platform prize order, and
 * changes only where the address is read from and where it is sent. The parent calls getAddress
 * and submitAddress and handles their results through addressListener and submitListener. This
 * class supplies the two prize-specific tasks, keyed by the member token and the order id from the
 * intent.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;

import cc.galdavio.youyitong.api.task.PlatformLotteryAddressAsyncTask;
import cc.galdavio.youyitong.api.task.SubmitPlatformLotteryAddressAsyncTask;

/**
 * 收货信息 of a platform prize: the same form as GiftReceiptInfoActivity, read from and sent to the
 * prize's address calls.
 */
public class PlatformLotteryAddressActivity extends GiftReceiptInfoActivity {

	/**
	 * The order id is stored under the parent's EXTRA_ORDER_ID key, the same key the parent form's
	 * intents use.
	 */
	public static Intent getIntent(Context ctx, String orderId) {
		Intent intent = new Intent(ctx, PlatformLotteryAddressActivity.class);
		intent.putExtra(EXTRA_ORDER_ID, orderId);
		return intent;
	}

	@Override
	protected void getAddress() {
		new PlatformLotteryAddressAsyncTask(mActivity, addressListener(), appContext.getMemberInfo().getToken(), orderId).execute();
	}

	@Override
	protected void submitAddress(int provinceId, int cityId, int areaId, String address, String mobile, String consignee) {
		new SubmitPlatformLotteryAddressAsyncTask(mActivity, submitListener(), appContext.getMemberInfo().getToken(), orderId,
				provinceId, cityId, areaId, address, mobile, consignee).execute();
	}
}
