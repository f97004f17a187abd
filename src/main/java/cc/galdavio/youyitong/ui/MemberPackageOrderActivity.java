/*
 * Shows the detail of one package order, fetched by the routed order number, and lets the user
 * pay, cancel, refund or open its redeem code depending on the routed status. initData injects the
 * route fields, starts the fetch and sets status-specific labels, visibility and watermark before
 * any data arrives. getPackageOrder stores the response in packageOrderEntity, and showData fills
 * the views from it once the stream completes. Cancel and refund go through showDialog to a server
 * call whose success posts an UpdataStatusEvent of type 206; onEvent answers that event by
 * finishing this screen, and the EventBus registration spans onCreate to onDestroy.
 */
package cc.galdavio.youyitong.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.api.MultipleStatusLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.OrderApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.PackageOrderEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.TimeUtils;
import com.dorsaro.fastlibs.widget.MultipleStatusView;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 套餐订单
 *
 * {@link #type}用于区分不同套餐状态。
 * <p/>
 * type
 * 0:未支付(显示取消订单和支付)
 * 该状态下显示需支付金额，可以取消订单，跳转到支付页面。
 * <p/>
 * 1:未使用订单
 * 该状态下显示购买时间，隐藏取消订单按钮，可跳转到兑换码页面。
 * <p/>
 * 2:已使用订单
 * 该状态下显示购买时间和使用时间。右上角水印置为"已使用"。
 * <p/>
 * 3:已过期
 * 右上角水印置为"已过期"。
 * <p/>
 * 4:已退款
 * 显示退款时间。右上角水印置为"已退款"。
 * <p/>
 * 5:已取消
 * 显示取消时间。右上角水印置为"已取消"。
 */

@RouterActivity("member_package_order")
public class MemberPackageOrderActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_package_name)
    TextView tvPackageName;
    @BindView(R.id.tv_package_number)
    TextView tvPackageNumber;
    @BindView(R.id.tv_package_valid_time)
    TextView tvPackageValidTime;
    @BindView(R.id.tv_package_order_time)
    TextView tvPackageOrderTime;
    @BindView(R.id.tv_package_order_number)
    TextView tvPackageOrderNumber;
    @BindView(R.id.tv_package_paytype)
    TextView tvPackagePaytype;
    @BindView(R.id.rlayout_pay)
    RelativeLayout rlayoutPay;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_package_pay_money)
    TextView tvPackagePayMoney;
    @BindView(R.id.iv_package)
    ImageView ivPackage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_paxkage_paytype)
    ImageView ivPaxkagePaytype;
    @BindView(R.id.multiple_view)
    MultipleStatusView multipleView;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_package_order_time_name)
    TextView tvPackageOrderTimeName;
    @BindView(R.id.tv_package_use_time)
    TextView tvPackageUseTime;
    @BindView(R.id.rlayout_use)
    RelativeLayout rlayoutUse;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.iv_watermark)
    ImageView ivWatermark;
    /**
     * Despite its name this is the LinearLayout with id llayout; initData hides it and shows it
     * again only for statuses 0 and 1.
     */
    @BindView(R.id.llayout)
    LinearLayout rlayoutTag;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_number_lab)
    TextView tvNumberLab;

    /**
     * Starts as an empty entity so the button handlers have a non-null object before the response
     * arrives; getPackageOrder replaces it with the server's data.
     */
    private PackageOrderEntity packageOrderEntity = new PackageOrderEntity();
    /**
     * Routed order status, 0 to 5 as listed in the class comment; any other value matches no case
     * in initData, so the layout stays as inflated, and showData shows the order time for it.
     */
    @RouterField("type")
    private int type;
    /**
     * Routed order number, used as the key for the fetch and passed to the cash code screen, while
     * pay, cancel and refund use the fetched order_id instead.
     */
    @RouterField("orderNo")
    private String orderNo;

    @Override
    protected int getLayout() {
        return R.layout.activity_member_package_oder;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive the status event; the matching unregister in onDestroy
        // stops the bus from holding on to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Must run before getPackageOrder and the switch, since both read the routed orderNo and
        // type fields filled here.
        Router.inject(this);
        getPackageOrder();
        // Hidden first so that only the status 0 and 1 cases below make it visible again.
        rlayoutTag.setVisibility(View.GONE);
        switch (type) {
            case 0:
                rlayoutPay.setVisibility(View.GONE);
                rlayoutTag.setVisibility(View.VISIBLE);
                // For unpaid orders the btn_confirm button carries the cancel label and btn_cancel
                // carries the pay label; onClick dispatches by id, so labels and handlers stay
                // matched only as a pair.
                btnConfirm.setText("取消订单");
                btnCancel.setText("支付");
                tvPayStatus.setText("需要支付金额");
                break;

            case 1:
                tvPackageOrderTimeName.setText("购买时间");
                rlayoutTag.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.GONE);
                break;
            case 2:
                rlayoutUse.setVisibility(View.VISIBLE);
                tvPackageOrderTimeName.setText("购买时间");
                ivWatermark.setVisibility(View.VISIBLE);
                ivWatermark.setImageResource(R.drawable.ic_watermark_use);
                break;
            case 3:
                // Expired orders hide the time row entirely, so the order time showData writes for
                // this status is not seen.
                rlTime.setVisibility(View.GONE);
                ivWatermark.setVisibility(View.VISIBLE);
                ivWatermark.setImageResource(R.drawable.ic_watermark_past);
                break;
            case 4:
                tvPackageOrderTimeName.setText("退款时间");
                ivWatermark.setVisibility(View.VISIBLE);
                ivWatermark.setImageResource(R.drawable.ic_watermark_rreturn);
                break;
            case 5:
                tvPackageOrderTimeName.setText("取消时间");
                rlayoutPay.setVisibility(View.GONE);
                ivWatermark.setVisibility(View.VISIBLE);
                ivWatermark.setImageResource(R.drawable.ic_watermark_cancel);
                tvPayStatus.setText("订单金额");
                break;
        }

    }

    /**
     * Any instance receiving type 206, including this one after its own refund or cancel succeeds,
     * closes itself; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataStatusEvent event) {
        if (event.type == 206) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The retry button on the status view reruns the whole fetch, which switches the view to
        // loading again first.
        multipleView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPackageOrder();
            }
        });
    }


    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onClick(View view) {
        // Dispatches on the view id because both buttons share this handler through the generated
        // binding.
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (type == 0) {
                    // Dialog code 2 means cancel and 1 means refund in showDialog; these are not
                    // the order status values held in type.
                    showDialog(packageOrderEntity.getOrder_id(), 2);
                } else if (type == 1) {
                    showDialog(packageOrderEntity.getOrder_id(), 1);
                }
                break;
            case R.id.btn_cancel:
                if (type == 0) {
                    RouterHelper.getPaymentActivityHelper().withOrderNo(packageOrderEntity.getOrder_id())
                            .withGoodsType(2).withIsMyOrder(true).withPrice(packageOrderEntity.getPay_price()).start(mContext);
                } else if (type == 1) {
                    // Uses the routed orderNo, not the fetched order_id the other actions use.
                    RouterHelper.getCashCodeActivityHelper().withOrderNo(orderNo).start(mContext);
                }

                break;
        }
    }

    /**
     * Fills every view from packageOrderEntity; any exception, such as a null field or an
     * unparsable price, is reported through BugHelper and skips the remaining steps, including the
     * switch to content.
     */
    private void showData() {
        try {
            tvStoreName.setText(packageOrderEntity.getStore_name());
            // Entity type 1 shows a coin count and 2 a ticket name; other values leave the label
            // and number text as laid out.
            if(packageOrderEntity.getType()==1){
                tvNumberLab.setText("币数");
                tvPackageNumber.setText(String.valueOf(packageOrderEntity.getCoins()));
            }else if(packageOrderEntity.getType()==2){
                tvNumberLab.setText("门票");
                tvPackageNumber.setText(packageOrderEntity.getTicketName());
            }
            tvPrice.setText("¥" + packageOrderEntity.getPay_price());
            GlideManager.loadImg(packageOrderEntity.getImage(), ivPackage, R.drawable.default_thumb);
            tvPackageName.setText(packageOrderEntity.getName());
            // Server times are in seconds; the long literal makes the product a long, so
            // 1,600,000,000 s becomes 1,600,000,000,000 ms without int overflow.
            tvPackageValidTime.setText(TimeUtils.milliseconds2String(packageOrderEntity.getValid_time() * 1000L));
            // The row caption was set in initData for the same status, so each branch picks the
            // matching timestamp: pay date for 1 and 2, refund time for 4, cancel time for 5, and
            // order time otherwise.
            if (type == 1) {
                tvPackageOrderTime.setText(TimeUtils.milliseconds2String(packageOrderEntity.getPayDate() * 1000L));
            } else if (type == 2) {
                tvPackageOrderTime.setText(TimeUtils.milliseconds2String(packageOrderEntity.getPayDate() * 1000L));
                tvPackageUseTime.setText(TimeUtils.milliseconds2String(packageOrderEntity.getConvert_time() * 1000L));
            } else if (type == 4) {
                tvPackageOrderTime.setText(TimeUtils.milliseconds2String(packageOrderEntity.getRefundtime() * 1000L));
            } else if (type == 5) {
                tvPackageOrderTime.setText(TimeUtils.milliseconds2String(packageOrderEntity.getAbolishtime() * 1000L));
            } else {
                tvPackageOrderTime.setText(TimeUtils.milliseconds2String(packageOrderEntity.getOrdertime() * 1000L));
            }
            tvCount.setText(String.valueOf(packageOrderEntity.getQty()));
            tvPackageOrderNumber.setText(packageOrderEntity.getOrder_id());
            // The price is parsed to a double and shown with two decimals, so a price of 12.5
            // displays as ￥12.50.
            tvPackagePayMoney.setText(String.format("￥%.2f", Double.valueOf(packageOrderEntity.getPay_price())));
            // Payment codes 1, 2 and 3 map to Alipay, WeChat and WeChat official account; anything
            // else shows 无 with the icon cleared by resource id 0.
            switch (packageOrderEntity.getPayment_type()) {
                case 1:
                    tvPackagePaytype.setText("支付宝支付");
                    ivPaxkagePaytype.setImageResource(R.drawable.ic_alipay);
                    break;
                case 2:
                    tvPackagePaytype.setText("微信支付");
                    ivPaxkagePaytype.setImageResource(R.drawable.ic_wechat_pay);
                    break;
                case 3:
                    tvPackagePaytype.setText("微信支付(公众号)");
                    ivPaxkagePaytype.setImageResource(R.drawable.ic_wechat_pay);
                    break;
                default:
                    tvPackagePaytype.setText("无");
                    ivPaxkagePaytype.setImageResource(0);
                    break;
            }
            multipleView.content();
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
    }


    /**
     * Sets the status view to loading, requests the order on the IO scheduler and handles results
     * on the main thread; binding to DESTROY drops the subscription when the activity is
     * destroyed.
     */
    private void getPackageOrder() {
        multipleView.loading();
        RetrofitWrapper.getInstance().create(ApiInterface.class).getPackageOrder(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<PackageOrderEntity>>())
                .compose(this.<BaseObjectResult<PackageOrderEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MultipleStatusLoadDataSubscriber<BaseObjectResult<PackageOrderEntity>>(multipleView) {
                    // Rendering waits for completion rather than onNext, so showData runs once
                    // with the last stored entity.
                    @Override
                    public void onCompleted() {
                        showData();
                    }

                    @Override
                    public void onNext(BaseObjectResult<PackageOrderEntity> packageOrderEntityBaseObjectResult) {
                        packageOrderEntity = packageOrderEntityBaseObjectResult.getData();
                    }

                });
    }

    /**
     * The parameters shadow the fields: type here is the dialog code from onClick, and orderNo is
     * the one passed in.
     */
    private void showDialog(final String orderNo, final int type) {
        String tipContent;
        String confirmBtn;
        String cancelBtn;
        if (type == 1) {
            tipContent = "真的要退掉套餐了吗";
            confirmBtn = "确定要退";
            cancelBtn = "不退了";
        } else {
            tipContent = "真的要取消套餐了吗";
            confirmBtn = "确定取消";
            cancelBtn = "不取消";
        }
        // Only the positive button triggers the server call; both buttons dismiss the dialog.
        DialogHelper.showAlertDialog(mContext, tipContent, confirmBtn, cancelBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    returnPackage(orderNo);
                } else {
                    cancelPackage(orderNo);
                }
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void returnPackage(String orderNo) {
        OrderApiInterface apiInterface = RetrofitWrapper.getInstance().create(OrderApiInterface.class);
        // On success the posted event 206 reaches onEvent and finishes this activity.
        apiInterface.refundOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        EventBus.getDefault().post(new UpdataStatusEvent(206));
                    }
                });
    }

    private void cancelPackage(String orderNo) {
        OrderApiInterface apiInterface = RetrofitWrapper.getInstance().create(OrderApiInterface.class);
        // Same flow as returnPackage but against the cancel endpoint, ending in the same 206
        // event.
        apiInterface.cancelOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        EventBus.getDefault().post(new UpdataStatusEvent(206));
                    }
                });
    }
}
