/*
 * Displays one VR order fetched by the routed orderId and offers the actions its status allows.
 * initData injects the router fields and calls loadDetail, which stores a non-null result in
 * orderDetail and renders it with showData. showData uses the status code to choose the time label
 * and timestamp. For statuses 0 and 1 it also shows two buttons whose tags name an action, and
 * onClick dispatches on those tags. Cancel, refund and start each call the server, then reload the
 * detail and post a VROrderEvent with the order id on the default EventBus. Payment instead opens
 * the pay screen. None of these requests is bound to the activity lifecycle.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.util.Log;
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
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VRApiInterface;
import cc.galdavio.youyitong.event.VROrderEvent;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.model.VROrderItemEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.log.L;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.TimeUtils;
import com.dorsaro.fastlibs.widget.MultipleStatusView;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("vr_order")
public class VROrderDetailActivity extends BaseToolBarActivity {

    /**
     * These strings are set as button tags in showData and matched in onClick's switch, so each
     * value must stay distinct.
     */
    public static final String TAG_PAY_ORDER = "pay_order";
    public static final String TAG_CANCEL_ORDER = "cancel_tag";
    public static final String TAG_REFUND_ORDER = "refund_order";
    public static final String TAG_START_GAME = "start_game";

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_machine_name)
    TextView tvMachineName;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time_lab)
    TextView tvTimeLab;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.multiple_view)
    MultipleStatusView multipleView;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;

    @RouterField("orderId")
    int orderId;

    /**
     * Stays null until the first successful load, and onClick ignores taps while it is null.
     */
    private VROrderItemEntity orderDetail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs before loadDetail so orderId holds the routed value when the request is built.
        Router.inject(this);
        loadDetail();
    }

    private void showData() {
        //订单状态 0-待付款, 1-已付款待使用, 2-已使用, 3-已取消, 4-已退款
        GlideManager.loadImg(orderDetail.getGameLogo(), ivLogo);
        tvOrderNo.setText(orderDetail.getNo());
        tvMachineName.setText(orderDetail.getMachineName());
        tvGameName.setText(orderDetail.getGameName());
        // The pay type row is hidden for status 0 (unpaid) and status 3 (cancelled), and is filled
        // for every other status.
        if (orderDetail.getOrderType() == 0 || orderDetail.getOrderType() == 3) {
            rlPayType.setVisibility(View.GONE);
        } else {
            rlPayType.setVisibility(View.VISIBLE);
            ivPayType.setImageResource(orderDetail.getPayTypeRes());
            tvPayType.setText(orderDetail.getPayTypeName());
        }
        // Formats with two decimals, so an amount of 12.5 shows as "￥12.50".
        tvPrice.setText(String.format("￥%.2f", orderDetail.getAmount()));

        // A status outside 0 to 4 matches no case and leaves the label, time and buttons as they
        // were.
        switch (orderDetail.getOrderType()) {
            case 0:
                tvTimeLab.setText("下单时间");
                // The dates are in seconds, and multiplying by 1000L makes the product a long, so
                // 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
                tvPayTime.setText(TimeUtils.milliseconds2String(orderDetail.getCreateDate() * 1000L));
                llBottom.setVisibility(View.VISIBLE);
                btnLeft.setText("取消订单");
                btnLeft.setTag(TAG_CANCEL_ORDER);
                btnRight.setText("支付");
                btnRight.setTag(TAG_PAY_ORDER);
                break;
            case 1:
                tvTimeLab.setText("购买时间");
                tvPayTime.setText(TimeUtils.milliseconds2String(orderDetail.getPayDate() * 1000L));
                llBottom.setVisibility(View.VISIBLE);
                btnLeft.setText("退订单");
                btnLeft.setTag(TAG_REFUND_ORDER);
                btnRight.setText("启动游戏");
                btnRight.setTag(TAG_START_GAME);
                break;
            case 2:
                tvTimeLab.setText("使用时间");
                tvPayTime.setText(TimeUtils.milliseconds2String(orderDetail.getUseDate() * 1000L));
                // Statuses 2, 3 and 4 hide the bottom bar, so after a reload into these states no
                // further action can be tapped.
                llBottom.setVisibility(View.GONE);
                break;
            case 3:
                tvTimeLab.setText("取消时间");
                tvPayTime.setText(TimeUtils.milliseconds2String(orderDetail.getAbolishDate() * 1000L));
                llBottom.setVisibility(View.GONE);
                break;
            case 4:
                tvTimeLab.setText("退款时间");
                tvPayTime.setText(TimeUtils.milliseconds2String(orderDetail.getRefundDate() * 1000L));
                llBottom.setVisibility(View.GONE);
                break;
        }
    }

    private void loadDetail() {
        RetrofitWrapper.getInstance().create(VRApiInterface.class)
                .vrOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<VROrderItemEntity>>())
                .subscribe(new MultipleStatusLoadDataSubscriber<BaseObjectResult<VROrderItemEntity>>(multipleView) {
                    @Override
                    public void onNext(BaseObjectResult<VROrderItemEntity> baseObjectResult) {
                        // A response with null data switches the status view to its error state,
                        // and orderDetail keeps its previous value.
                        if (baseObjectResult.getData() != null) {
                            orderDetail = baseObjectResult.getData();
                            showData();
                        } else {
                            multipleView.error("暂无数据");
                        }
                    }
                });
    }

    /**
     * The parameter shadows the orderId field; onClick passes the id taken from the loaded detail.
     */
    private void refundOrder(final int orderId) {
        RetrofitWrapper.getInstance().create(VRApiInterface.class)
                .refundOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult result) {
                        showMessage("申请退款成功\n预计2小时内到账");
                        // The reload re-renders the screen, which changes the label and buttons
                        // once the server reports the new status.
                        loadDetail();
                        EventBus.getDefault().post(new VROrderEvent(VROrderEvent.VROrderType.TYPE_ORDER_REFUND_SUCCESS, orderId));
                    }
                });

    }

    private void cancelOrder(final int orderId) {
        RetrofitWrapper.getInstance().create(VRApiInterface.class)
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult result) {
                        showMessage("已取消");
                        loadDetail();
                        EventBus.getDefault().post(new VROrderEvent(VROrderEvent.VROrderType.TYPE_ORDER_CANCEL, orderId));
                    }
                });

    }

    private void startGame(final int orderId) {
        RetrofitWrapper.getInstance().create(VRApiInterface.class)
                .startGame(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult result) {
                        // Logs the server's message text under the "debug" tag before confirming
                        // to the user.
                        Log.i("debug", result.getRetMsg());
                        showMessage("启动成功");
                        loadDetail();
                        EventBus.getDefault().post(new VROrderEvent(VROrderEvent.VROrderType.TYPE_ORDER_USED, orderId));
                    }
                });

    }

    /**
     * 支付订单
     */
    private void payment() {
        // Uses the id, name and amount from the loaded detail rather than the routed orderId.
        RouterHelper.getPayVRGameActivityHelper()
                .withGameName(orderDetail.getGameName())
                .withOrderId(orderDetail.getId())
                .withPrice(orderDetail.getAmount())
                .start(mContext);
    }


    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        // Exceptions are reported and logged rather than thrown. For example, a button without a
        // tag makes the String switch throw NullPointerException, and a tag that is not a String
        // throws ClassCastException.
        try {
            if (orderDetail == null)
                return;
            // A tag that matches none of the constants falls through without doing anything.
            switch ((String) view.getTag()) {
                case TAG_PAY_ORDER:
                    payment();
                    break;
                case TAG_CANCEL_ORDER:
                    cancelOrder(orderDetail.getId());
                    break;
                case TAG_REFUND_ORDER:
                    refundOrder(orderDetail.getId());
                    break;
                case TAG_START_GAME:
                    startGame(orderDetail.getId());
                    break;
            }
        } catch (Exception e) {
            BugHelper.bugReport(e);
            L.e(e.getMessage());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vr_order_detail;
    }
}
