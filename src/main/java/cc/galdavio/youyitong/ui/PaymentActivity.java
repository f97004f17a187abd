/*
 * Lets the user pay an order handed in through the router by choosing one of two payment channels
 * and confirming. Tapping a row records the channel in payType and checks only its box. The pay
 * button then asks the server for signed payment parameters for orderNo and hands them to the
 * Alipay or WXPay client. On success both clients call paySuccess, which opens the pay-success
 * screen with the same order data and closes this one. The back key is intercepted by a
 * confirmation dialog.
 */
package cc.galdavio.youyitong.ui;

import android.content.DialogInterface;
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
import cc.galdavio.youyitong.api.OrderApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.AlipyPaymentSignEntity;
import cc.galdavio.youyitong.model.WXPaymentSignEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.payment.alipay.Alipay;
import com.dorsaro.payment.weixin.WXPay;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("order_payment")
public class PaymentActivity extends BaseToolBarActivity {


    @BindView(R.id.tv_pay_order)
    TextView tvPayOrder;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.cb_wetah_pay)
    CheckBox cbWetahPay;

    @RouterField("goodsType")
    private int goodsType;
    @RouterField("orderNo")
    private String orderNo;
    @RouterField("price")
    private double price;

    @RouterField("memberCardNum")
    private String memberCardNum;

    /**
     * 0未选择 1支付宝 2微信
     */
    int payType = 0;

    /**
     * Read only in onBackPressed, where together with goodsType it decides whether leaving also
     * opens the member package order screen.
     */
    @RouterField("isMyOrder")
    boolean isMyOrder;


    @Override
    protected int getLayout() {
        return R.layout.activity_affiem_indent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    /**
     * Injects the routed fields before anything reads them, then shows the order number and the
     * price with two decimals, e.g. a price of 12.5 shows as ¥12.50.
     */
    @Override
    protected void initData() {
        super.initData();
        Router.inject(this);
        // A missing card number becomes "" so paySuccess never forwards null to the success
        // screen.
        if (memberCardNum == null) {
            memberCardNum = "";
        }
        tvPayOrder.setText(orderNo);
        tvPayPrice.setText(String.format("¥%.2f", price));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs the Alipay client on the server-signed order string. Only success leads on to
     * paySuccess; the in-progress, error and cancel results just show a toast and leave the user
     * here to try again.
     */
    private void alipay(String data) {
        new Alipay(this, data, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                paySuccess();
            }

            @Override
            public void onDealing() {
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 each get their own toast text, and any other code gets a generic
                // one.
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
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        }).doPay();
    }

    /**
     * The sign entity is serialized to JSON for the client, and init is called with the entity's
     * own appid before getInstance() is used, so each payment sets up the client with the app id
     * returned for this order.
     */
    private void wxPay(WXPaymentSignEntity.SignEntity data) {
        String signStr = JSONUtils.toJson(data, false);
        WXPay.init(mContext, data.getAppid());
        WXPay.getInstance().doPay(signStr, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                paySuccess();
            }

            @Override
            public void onError(int error_code) {
                switch (error_code) {
                    case 1:
                        showMessage("支付失败：未安装微信或微信版本过低");
                        break;
                    case 2:
                        showMessage("支付失败：传参异常");
                        break;
                    case 3:
                        showMessage("支付失败：数据异常");
                        break;
                    default:
                        // Unknown codes are shown as a number, e.g. code 7 gives "支付失败：7".
                        showMessage("支付失败：" + error_code);
                }
            }

            @Override
            public void onCancel() {
                showMessage("取消支付");
            }
        });
    }

    /**
     * Shared success path for both channels. It forwards goodsType, orderNo, price, the chosen
     * payType and memberCardNum. If building or starting the route throws, the exception goes to
     * BugHelper and finish is skipped, so this screen stays open.
     */
    private void paySuccess() {
        Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
        try {
            RouterHelper.getPaySuccessActivityHelper().withGoodsType(goodsType).withOrderNo(orderNo).withPrice(price).withType(payType).withMemberCardNum(memberCardNum).start(mContext);
            finish();
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
    }

    /**
     * Network work runs on an io thread and the result arrives on the main thread.
     * bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so onNext
     * never runs against a destroyed screen. Payment starts only when both the data and its sign
     * are non-null.
     */
    public void getWxPayParam() {
        RetrofitWrapper.getInstance().create(OrderApiInterface.class).payWXOrder(orderNo, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.<BaseObjectResult<WXPaymentSignEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<WXPaymentSignEntity>>(mContext) {
                    @Override
                    public void onNext(BaseObjectResult<WXPaymentSignEntity> signEntityBaseObjectResult) {
                        if (signEntityBaseObjectResult.getData() != null && signEntityBaseObjectResult.getData().getSign() != null) {
                            wxPay(signEntityBaseObjectResult.getData().getSign());
                        } else {
                            showMessage("获取支付信息失败");
                        }
                    }
                });
    }

    /**
     * Same request chain as getWxPayParam; null data or a null or empty sign string shows an error
     * instead of starting the client.
     */
    public void getAlipayParam() {
        RetrofitWrapper.getInstance().create(OrderApiInterface.class).payAlipayOrder(orderNo, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.<BaseObjectResult<AlipyPaymentSignEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<AlipyPaymentSignEntity>>(mContext) {
                    @Override
                    public void onNext(BaseObjectResult<AlipyPaymentSignEntity> signEntityBaseObjectResult) {
                        if (signEntityBaseObjectResult.getData() == null || TextUtils.isEmpty(signEntityBaseObjectResult.getData().getSignStr())) {
                            showMessage("获取支付参数错误");
                            return;
                        }
                        alipay(signEntityBaseObjectResult.getData().getSignStr());
                    }
                });
    }

    /**
     * Uses the payType set by onClick: 0 only prompts for a choice, 1 and 2 start the matching
     * request, and any other value does nothing.
     */
    private void payment() {
        if (payType == 0) {
            showMessage("请选择支付方式");
            return;
        }
        if (payType == 1) {
            getAlipayParam();
        } else if (payType == 2) {
            getWxPayParam();
        }
    }

    /**
     * Does not call super, so the back key never closes the screen directly. The first dialog
     * button only dismisses; the second leaves.
     */
    @Override
    public void onBackPressed() {
        DialogHelper.showAlertDialog(mContext, "确认要放弃支付?", "继续支付", "确认离开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only for goodsType 2 opened from outside the user's own orders does leaving
                // first open the member package order screen for this order, with type 0.
                if(goodsType == 2 && !isMyOrder){
                    RouterHelper.getMemberPackageOrderActivityHelper().withOrderNo(orderNo).withType(0).start(mContext);
                }
                mContext.finish();
            }
        });
    }

    /**
     * Row taps keep the two checkboxes mutually exclusive. The choice stays in payType until
     * another row is tapped, so pressing pay again reuses it.
     */
    @OnClick({R.id.rlayout_alipay, R.id.rlayout_wetah_pay, R.id.bt_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_alipay:
                payType = 1;
                cbAlipay.setChecked(true);
                cbWetahPay.setChecked(false);
                break;
            case R.id.rlayout_wetah_pay:
                payType = 2;
                cbAlipay.setChecked(false);
                cbWetahPay.setChecked(true);
                break;
            case R.id.bt_pay:
                payment();
                break;
        }
    }
}
