/*
 * onCreate shows the order's name, description and price, and a tap on either button starts one
 * payment path. Alipay is paid directly from an order string built here. WeChat Pay first asks the
 * server for a unified order, sending the member token, type and order id, then pays with the
 * returned prepay id. Both paths end in paid() on success; failure, cancel and pending results
 * only show a message and leave the screen open for another try.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.WxUnifiedOrderResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.WxUnifiedOrderAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import com.dorsaro.payment.alipay.Alipay;
import com.dorsaro.payment.weixin.WXPay;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectView;

/**
 * Pays an order of the older screens with Alipay or WeChat Pay. The order (its type, id, name,
 * description and price) and the two payment notify URLs come with the intent; a paid order ends
 * the screen with RESULT_OK.
 */
public class PayActivity extends CustomTitleBarActivity implements View.OnClickListener {

	/**
	 * Each key is used both to write the extra in getIntent and to read it back through injection,
	 * so the pair always matches.
	 */
	private static final String EXTRA_TYPE = "extra_type";
	private static final String EXTRA_ORDER_ID = "extra_order_id";
	private static final String EXTRA_ORDER_NAME = "extra_order_name";
	private static final String EXTRA_DESCRIPTION = "extra_description";
	private static final String EXTRA_PRICE = "extra_price";
	private static final String EXTRA_ALIPAY_NOTICE = "extra_alipay_notice";
	private static final String EXTRA_WXPAY_NOTICE = "extra_wxpay_notice";

	@InjectBundleExtra(key = EXTRA_TYPE)
	private String type;
	@InjectBundleExtra(key = EXTRA_ORDER_ID)
	private String orderId;
	@InjectBundleExtra(key = EXTRA_ORDER_NAME)
	private String orderName;
	@InjectBundleExtra(key = EXTRA_DESCRIPTION)
	private String description;
	/**
	 * This is a primitive double; getIntent always puts a double under this key, and injection
	 * reads it back here.
	 */
	@InjectBundleExtra(key = EXTRA_PRICE)
	private double price;
	@InjectBundleExtra(key = EXTRA_ALIPAY_NOTICE)
	private String alipayNotice;
	@InjectBundleExtra(key = EXTRA_WXPAY_NOTICE)
	private String wxpayNotice;

	@InjectView(id = R.id.tv_order_name)
	private TextView mTvOrderName;
	@InjectView(id = R.id.tv_description)
	private TextView mTvDescription;
	@InjectView(id = R.id.tv_price)
	private TextView mTvPrice;
	@InjectView(id = R.id.btn_alipay, click = true)
	private Button mBtnAlipay;
	@InjectView(id = R.id.btn_wxpay, click = true)
	private Button mBtnWxpay;

	/**
	 * All seven values travel as extras; type and orderId are used only for the WeChat unified
	 * order, and alipayNotice only in the Alipay string.
	 */
	public static Intent getIntent(Context ctx, String type, String orderId, String orderName,
			String description, double price, String alipayNotice, String wxpayNotice) {
		Intent intent = new Intent(ctx, PayActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		intent.putExtra(EXTRA_ORDER_ID, orderId);
		intent.putExtra(EXTRA_ORDER_NAME, orderName);
		intent.putExtra(EXTRA_DESCRIPTION, description);
		intent.putExtra(EXTRA_PRICE, price);
		intent.putExtra(EXTRA_ALIPAY_NOTICE, alipayNotice);
		intent.putExtra(EXTRA_WXPAY_NOTICE, wxpayNotice);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTvOrderName.setText(orderName);
		mTvDescription.setText(description);
		// Formatting uses the default locale, so the decimal separator follows the device; with a
		// point separator, 12.5 shows as ￥12.50.
		mTvPrice.setText(String.format("￥%.2f", price));
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_pay);
	}

	private void alipay() {
		// Locale.US fixes the decimal point in the payment string, so a price of 12.5 becomes
		// total_fee="12.50" on any device. Each value is wrapped in double quotes.
		String orderInfo = String.format(Locale.US, "out_trade_no=\"%s\"&subject=\"%s\"&body=\"%s\"&total_fee=\"%.2f\"&notify_url=\"%s\"",
				orderId, orderName, description, price, alipayNotice);
		new Alipay(mActivity, orderInfo, new Alipay.AlipayResultCallBack() {
			@Override
			public void onSuccess() {
				paid();
			}

			@Override
			public void onDealing() {
				// The payment is neither confirmed nor failed yet, so paid() is not called and the
				// screen stays open.
				showInfoMessage("支付结果确认中");
			}

			@Override
			public void onError(int error_code) {
				showErrorMessage("支付失败");
			}

			@Override
			public void onCancel() {
				showInfoMessage("取消支付");
			}
		}).doPay();
	}

	private void wxpay() {
		// Shown while the unified order request runs, and dismissed only once the server accepts
		// the order.
		showLoadingMessage("请稍候...", true);
		new WxUnifiedOrderAsyncTask(mActivity, new BaseAsyncTaskResultListener<WxUnifiedOrderResult>(mActivity) {
			@Override
			public void onAsyncTaskSuccess(WxUnifiedOrderResult result) {
				// A rejected order shows the server's message and never reaches WeChat Pay.
				if (!result.isSuccess()) {
					showInfoMessage(result.getRetString());
					return;
				}
				dismissMessage();
				WXPay.init(mActivity, "");
				// The payload is a small JSON object carrying the prepay id from the server and
				// the WeChat notify URL from the intent.
				String payParam = String.format("{\"prepayid\":\"%s\",\"notify_url\":\"%s\"}", result.prepay_id, wxpayNotice);
				WXPay.getInstance().doPay(payParam, new WXPay.WXPayResultCallBack() {
					@Override
					public void onSuccess() {
						paid();
					}

					@Override
					public void onError(int error_code) {
						showErrorMessage("支付失败");
					}

					@Override
					public void onCancel() {
						showInfoMessage("取消支付");
					}
				});
			}
		}, appContext.getMemberInfo().getToken(), type, orderId).execute();
	}

	/**
	 * This is the shared end of both payment paths. RESULT_OK is set before finish, so the calling
	 * screen receives it in onActivityResult; any other way of leaving keeps the default result.
	 */
	private void paid() {
		showSuccessMessage("支付成功");
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		// The check is by identity against the injected buttons; taps on any other view do
		// nothing.
		if (v == mBtnAlipay) {
			alipay();
		} else if (v == mBtnWxpay) {
			wxpay();
		}
	}
}
