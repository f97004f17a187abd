/*
 * Lets the user pay for a VR game order with one of two payment methods and then moves on to that
 * order's detail page. Tapping a method row sets the shared `payType` and ticks the matching
 * checkbox. The buy button checks login, then asks the server for a payment signature for
 * `orderId` and hands it to the matching payment SDK. On SDK success the page finishes, posts a
 * `VROrderEvent` with the order id and opens the order detail page. Failures and cancels only show
 * a message, so the user can try again.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VRApiInterface;
import cc.galdavio.youyitong.event.VROrderEvent;
import cc.galdavio.youyitong.model.AlipyPaymentSignEntity;
import cc.galdavio.youyitong.model.WXPaymentSignEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.payment.alipay.Alipay;
import com.dorsaro.payment.weixin.WXPay;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * VR游戏下单
 */
@RouterActivity("vr_pay_vrgame")
public class PayVRGameActivity extends BaseToolBarActivity {
    /**
     * Stays 0 until a method row is tapped; `payment` treats 0 as "no method chosen" and asks the
     * user to pick one.
     */
    int payType = 0;//1支付宝，2微信
    /**
     * `orderId`, `gameName` and `price` are declared as route parameters; `orderId` is reused in
     * the server requests, the success event and the detail navigation.
     */
    @RouterField("orderId")
    int orderId;
    @RouterField("gameName")
    String gameName;
    @RouterField("price")
    double price;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.cb_wetah_pay)
    CheckBox cbWetahPay;


    @Override
    protected int getLayout() {
        return R.layout.activity_pay_vrgame;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvName.setText(gameName);
        // Both labels use two decimals, so a price of 30 shows as "￥30.00". The total equals the
        // single game price.
        tvPrice.setText(String.format("金额:  ￥%.2f", price));
        tvTotalPrice.setText(String.format("￥%.2f", price));
    }

    @OnClick({R.id.btn_buy, R.id.rlayout_alipay, R.id.rlayout_wetah_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                payment();
                break;
            // Selecting one method unticks the other, so exactly one checkbox is ticked after any
            // row tap.
            case R.id.rlayout_wetah_pay:
                payType = 2;
                cbAlipay.setChecked(false);
                cbWetahPay.setChecked(true);
                break;
            case R.id.rlayout_alipay:
                payType = 1;
                cbAlipay.setChecked(true);
                cbWetahPay.setChecked(false);
                break;
        }

    }

    private void payment() {
        // When `checkLogin` returns false, nothing is requested and `payType` is left unchanged.
        if (!checkLogin())
            return;
        if (payType == 1)
            getAlipayParam(orderId);
        else if (payType == 2)
            getWxPayParam(orderId);
        else
            showMessage("请选择支付方式");
    }

    public void getWxPayParam(int orderId) {
        // Sends both `orderId` and the current `payType` (2 here), requests the signature off the
        // main thread and handles it on the main thread. The subscription ends when the page is
        // destroyed.
        RetrofitWrapper.getInstance().create(VRApiInterface.class)
                .payWXOrder(orderId, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<WXPaymentSignEntity>>())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<WXPaymentSignEntity>>(mContext) {
                    @Override
                    public void onNext(BaseObjectResult<WXPaymentSignEntity> result) {
                        // A missing data object or a missing sign shows a failure message instead
                        // of starting the WeChat Pay SDK.
                        if (result.getData() != null && result.getData().getSign() != null)
                            wxPay(result.getData().getSign());
                        else
                            showMessage("获取支付信息失败");
                    }
                });
    }

    public void getAlipayParam(int orderId) {
        RetrofitWrapper.getInstance().create(VRApiInterface.class)
                .payAlipayOrder(orderId, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<AlipyPaymentSignEntity>>())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<AlipyPaymentSignEntity>>(mContext) {
                    @Override
                    public void onNext(BaseObjectResult<AlipyPaymentSignEntity> result) {
                        // An empty or null sign string shows an error and stops; otherwise the
                        // string is passed unchanged to the Alipay SDK.
                        if (TextUtils.isEmpty(result.getData().getSignStr())) {
                            showMessage("获取支付参数错误");
                            return;
                        } else
                            alipay(result.getData().getSignStr());

                    }
                });
    }

    private void alipay(String signStr) {
        new Alipay(this, signStr, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                // The page finishes, then `VROrderEvent` tells other subscribers the order was
                // paid, then the detail page for the same `orderId` opens.
                mContext.finish();
                EventBus.getDefault().post(new VROrderEvent(VROrderEvent.VROrderType.TYPE_ORDER_PAY_SUCCESS, orderId));
                RouterHelper.getVROrderDetailActivityHelper().withOrderId(orderId).start(mContext);
            }

            @Override
            public void onDealing() {
                // Only a toast; the page stays open and no event is posted while the payment is
                // still processing.
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1, 2 and 3 map to specific toasts (result parse error, payment-code
                // failure, network error). Any other code gets a generic payment error.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        }).doPay();
    }

    private void wxPay(WXPaymentSignEntity.SignEntity wxSign) {
        // The sign object is serialized to JSON because `WXPay.doPay` takes a string. `WXPay.init`
        // with the sign's app id must run before `getInstance`, since the instance is set up from
        // that id.
        String json = JSONUtils.toJson(wxSign, false);
        WXPay.init(mContext, wxSign.getAppid());
        WXPay.getInstance().doPay(json, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                mContext.finish();
                EventBus.getDefault().post(new VROrderEvent(VROrderEvent.VROrderType.TYPE_ORDER_PAY_SUCCESS, orderId));
                RouterHelper.getVROrderDetailActivityHelper().withOrderId(orderId).start(mContext);


            }

            @Override
            public void onError(int error_code) {
                // Shows the raw SDK error code in the message, and the page stays open for another
                // attempt.
                PayVRGameActivity.this.showMessage("支付失败：" + error_code);
            }

            @Override
            public void onCancel() {
                PayVRGameActivity.this.showMessage("取消支付");
            }
        });
    }
}
