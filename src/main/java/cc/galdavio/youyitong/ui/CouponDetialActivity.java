/*
 * Shows the detail of one card coupon and lets the user claim it, exchange it, or open the store
 * that issues it. Router fills the route fields in initData, and their values decide the source: a
 * positive ticketId loads the user's own ticket through loadMyCouponDetail, and otherwise
 * loadCouponDetail fetches it by couponId and storeId. Every successful response, including the
 * one returned by a claim, replaces entity and calls initCouponData, which sets the title, price
 * text and button states from the coupon's type and status. The activity stays registered on
 * EventBus from onCreate to onDestroy so it can reload on an update event.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.ApiException;
import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.api.MultipleStatusLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.log.L;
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
 * 卡券详情
 */

@RouterActivity("coupon_detail")
public class CouponDetialActivity extends BaseToolBarActivity {
    /**
     * Views bound by Butter Knife from the layout that getLayout returns; multipleView switches
     * between the loading, error, no-network and content states for both detail loaders.
     */
    @BindView(R.id.multiple_view)
    MultipleStatusView multipleView;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_exchang_times)
    TextView tvExchangeTimes;

    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.btn_examine_store)
    Button btnExamineStore;
    @BindView(R.id.btn_get)
    Button btnGet;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    /**
     * Filled by Router.inject in initData; storeId <= 0 selects mode 1 and a positive value
     * selects mode 0, both for loading and for claiming, e.g. storeId 0 gives getCouponDetail(1,
     * couponId, 0).
     */
    @RouterField("storeId")
    private int storeId;
    @RouterField("couponId")
    private int couponId;
    @RouterField("type")
    private int type;//1 现金券  2 优惠券 3, 体验劵
    /**
     * Only the value 1 hides the claim button at start; any other value shows it.
     */
    @RouterField("isReceive")
    private int isReceive;
    /**
     * A positive ticketId means the user already owns the ticket: detail comes from
     * getMyCouponDetail, event 210 reloads it, and claimed experience coupons show the exchange
     * button in place of the claim button.
     */
    @RouterField({"ticketId"})
    private int ticketId = 0;

    /**
     * Latest coupon detail from any of the three requests; null until the first response arrives.
     */
    private CouponDetailEntity entity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus stops delivering to this activity
        // once it is destroyed.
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
        // Fills the @RouterField fields, so it has to run before isReceive, ticketId and storeId
        // are read below.
        Router.inject(this);
        if (isReceive ==1) {
            btnGet.setVisibility(View.GONE);
        } else {
            btnGet.setVisibility(View.VISIBLE);
        }
        // A ticket id takes priority over couponId and storeId; the store-based modes are used
        // only when ticketId is 0 or negative.
        if (ticketId > 0) {
            loadMyCouponDetail();
        } else {
            if (storeId <= 0) {
                loadCouponDetail(1);
            } else {
                loadCouponDetail(0);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataStatusEvent event) {
        // Only event 210 reloads, and only when a ticketId is set, reloading by it. The 209 posted
        // by getCoupon does not trigger this screen.
        if (event.type == 210 && ticketId > 0) {
            loadMyCouponDetail();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both start hidden; initCouponData shows the exchange count only for cash coupons priced
        // in credits, and the exchange button only for owned experience coupons that have been
        // claimed.
        btnExchange.setVisibility(View.GONE);
        tvExchangeTimes.setVisibility(View.GONE);
    }

    /**
     * Needs entity to be set. Buttons are only ever disabled here, never re-enabled, so a state
     * set by one render is kept through later renders.
     */
    private void initCouponData() {

        // Admin 1 marks a coupon usable across the platform; onClick then skips opening the store
        // screen for it.
        if (entity.getAdmin() ==1) {
            btnExamineStore .setText("平台通用");
        }

        try {
            // Types 1, 2 and 3 are cash, discount and experience coupons. Any other type leaves
            // the title, price and buttons as they are, but the shared fields after the switch are
            // still filled.
            switch (entity.getType()) {
                case 1:
                    setTitle("现金券");
                    tvPrice.setText(String.format("面额：%s元", entity.getDenomination()));
                    // A positive credit means the cash coupon is bought with credits. A limit of 0
                    // means unlimited, so the credit price always shows; otherwise status is
                    // compared with the limit, e.g. limit 2 and status 2 disables the button as
                    // already exchanged, while status 1 still shows the price.
                    if (entity.getCredit() > 0) {
                        if (entity.getCreditsExchangeLimit() == 0) {
                            btnGet.setText(String.format("%s积分兑换", entity.getCredit()));
                        }else if (entity.getStatus() >= entity.getCreditsExchangeLimit() ) {//已兑换
                            btnGet.setText("已兑换");
                            btnGet.setBackgroundResource(R.drawable.button_bg_blue_disable);
                            btnGet.setClickable(false);
                        } else {
                            btnGet.setText(String.format("%s积分兑换", entity.getCredit()));
                        }

                        if (entity.getCreditsExchangeLimit() == 0) {
                            tvExchangeTimes.setText("限兑换次数：不限制");
                        }else {
                            tvExchangeTimes.setText(String.format("限兑换次数：%s次", entity.getCreditsExchangeLimit()));
                        }
                        tvExchangeTimes.setVisibility(View.VISIBLE);


                    } else {
                        // Free cash coupon: any status of 1 or more counts as already claimed.
                        if (entity.getStatus() >= 1 ) {//已领取
                            btnGet.setText("已领取");
                            btnGet.setBackgroundResource(R.drawable.button_bg_blue_disable);
                            btnGet.setClickable(false);
                        }
                    }

                    break;
                case 2:
                    setTitle("优惠券");
                    // The discount is multiplied by 10.0 before formatting, e.g. 0.8 is shown as
                    // 8.0.
                    tvPrice.setText(String.format("折扣：%s折", entity.getDiscount() * 10.0));

                    if (entity.getStatus() == 1) {
                        btnGet.setText("已领取");
                        btnGet.setBackgroundResource(R.drawable.button_bg_blue_disable);
                        btnGet.setClickable(false);
                    }

                    break;
                case 3:
                    setTitle("体验券");
                    tvPrice.setText("");
                    tvPrice.setVisibility(View.GONE);

                    // For experience coupons a status of exactly 1 means claimed. With a ticket,
                    // the exchange button replaces the claim button, and a use_status of 0 means
                    // the coupon has not been used yet.
                    if (entity.getStatus() == 1 ) {//兑换

                        if (ticketId > 0) {
                            btnExchange.setVisibility(View.VISIBLE);
                            btnGet.setVisibility(View.GONE);
                            if (entity.getUse_status() == 0) {
                                btnExchange.setText("兑 换");
                            } else {
                                btnExchange.setText("已兑换");
                                btnExchange.setBackgroundResource(R.drawable.button_bg_blue_disable);
                                btnExchange.setClickable(false);
                            }

                        } else {
                            btnGet.setText("已领取");
                            btnGet.setBackgroundResource(R.drawable.button_bg_blue_disable);
                            btnGet.setClickable(false);
                        }
                    }

                    break;

            }

            // Filled for every type after the switch. The dates arrive in seconds; multiplying by
            // the long literal 1000L gives milliseconds in long arithmetic, so large values do not
            // overflow int.
            GlideManager.loadImg( entity.getImage(), ivThumb);
            tvName.setText(entity.getName());
            tvDescription.setText(String.format("使用说明: %s", entity.getInstruction()));
            tvStartTime.setText(String.format("使用时间: %s", TimeUtils.milliseconds2String(entity.getGet_start_date()*1000L)));
            tvEndTime.setText(String.format("过期时间: %s", TimeUtils.milliseconds2String(entity.getGet_end_date()*1000L)));

        } catch (Exception e) {
            // A failure while rendering is reported and logged instead of crashing the screen;
            // widgets set before the failure keep their new values.
            BugHelper.bugReport(e);
            L.d(e.getMessage());
        }
    }

    /**
     * The type parameter is the 0 or 1 mode chosen from storeId and hides the route field of the
     * same name. The loading state shows first, and the subscription is dropped when the activity
     * is destroyed.
     */
    private void loadCouponDetail(int type) {
        multipleView.loading();
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .getCouponDetail(type, couponId, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MultipleStatusLoadDataSubscriber<BaseObjectResult<CouponDetailEntity>>(multipleView) {
                    @Override
                    public void onError(Throwable e) {
                        // Server code -3 shows an expired-coupon message, other API errors use the
                        // subscriber's default handling, and every other throwable is shown as a
                        // network failure.
                        if (e instanceof ApiException) {
                            if (((ApiException) e).getRet() == -3) {
                                multipleView.error("该卡券已过期！");
                            } else {
                                super.onError(e);
                            }
                        } else {
                            multipleView.noNetwork();
                        }
                    }

                    @Override
                    public void onNext(BaseObjectResult<CouponDetailEntity> couponDetailEntityBaseObjectResult) {
                        entity = couponDetailEntityBaseObjectResult.getData();
                        initCouponData();
                    }
                });


    }

    /**
     * Claims the coupon in the given mode after a login check. On success the returned detail
     * replaces entity, event 209 is posted for other listeners, and the screen redraws; the
     * success toast waits for onCompleted, which runs after onNext.
     */
    private void getCoupon(final int type) {
        if (!checkLogin()) {
            return;
        }
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .receiveCoupon(type, storeId, couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<CouponDetailEntity>>(mContext) {
                    @Override
                    public void onNext(BaseObjectResult<CouponDetailEntity> couponDetailEntityBaseObjectResult) {
                        entity = couponDetailEntityBaseObjectResult.getData();
                        EventBus.getDefault().post(new UpdataStatusEvent(209));
                        initCouponData();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        showMessage("成功");
                    }
                });
    }

    /**
     * Loads the user's own ticket by ticketId alone; errors use the subscriber's default handling.
     */
    private void loadMyCouponDetail() {
        multipleView.loading();
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .getMyCouponDetail(ticketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MultipleStatusLoadDataSubscriber<BaseObjectResult<CouponDetailEntity>>(multipleView) {
                    @Override
                    public void onNext(BaseObjectResult<CouponDetailEntity> couponDetailEntityBaseObjectResult) {
                        entity = couponDetailEntityBaseObjectResult.getData();
                        initCouponData();
                    }
                });
    }

    @OnClick({R.id.btn_examine_store, R.id.btn_get, R.id.btn_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_examine_store:
                // Platform-wide coupons (admin 1) do nothing here; any other coupon opens the
                // store screen with its coupon id.
                if (entity.getAdmin() != 1) {
                    RouterHelper.getStoreApplyActivityHelper().withCouponId(String.valueOf(entity.getId())).start(mContext);
                }
                break;
            case R.id.btn_get:
                // Checks login here as well as inside getCoupon; the mode follows the same storeId
                // rule used for loading.
                if (checkLogin()) {
                    if (storeId <= 0) {
                        getCoupon(1);
                    } else {
                        getCoupon(0);
                    }
                }
                break;
            case R.id.btn_exchange:
                // Passes the coupon's ticket number, not ticketId, to the cash code screen.
                if (entity != null) {
                    RouterHelper.getCashCodeActivityHelper().withId(String.valueOf(entity.getTicketNo())).start(mContext);
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon_detial;
    }
}
