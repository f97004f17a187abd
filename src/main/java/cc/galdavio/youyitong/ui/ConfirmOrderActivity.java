/*
 * Drives an order-confirmation screen. initData fires four independent requests: a price preview,
 * the user's score total, and the available coupons of types 1 and 2. Each response is delivered
 * on the main thread into fields and TextViews, and each subscription is bound to the DESTROY
 * event, so callbacks stop once the activity is torn down. Results from picker screens (request
 * codes 1, 2, 3) replace the selected coupon, cash coupon or score amount and re-run prepayOrder,
 * so the totals shown always reflect the latest choices. The order button sends the same
 * selections to createOrder, which routes to a success or payment screen by the returned price and
 * then finishes.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.OrderApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.model.CreateOrderEntity;
import cc.galdavio.youyitong.model.PrepayOrderEntity;
import cc.galdavio.youyitong.model.ScoreCoinEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.utils.JSONUtils;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("confirm_order")
public class ConfirmOrderActivity extends BaseToolBarActivity {

    /**
     * Passed unchanged as the quantity in both the preview and the create-order request.
     */
    @RouterField("qty")
    private int qty;
    @RouterField("goodsId")
    private int goodsId;
    @RouterField("goodsType")
    private int goodsType;
    @RouterField("storeid")
    private int storeid;
    @RouterField("name")
    private String name;
    /**
     * Type-1 coupon list. It stays null until its response arrives, and both the count label and
     * the rl_coupon picker check it for null and size.
     */
    private List<CouponDetailEntity> coupons;
    /**
     * Type-2 list, filled and used the same way as coupons but for the rl_cash picker and its
     * label.
     */
    private List<CouponDetailEntity> cashs;
    /**
     * Forwarded to createOrder and to the next screen; createOrder overwrites an empty or null
     * value with "0" in the field itself.
     */
    @RouterField("memberCardNum")
    private String memberCardNum;

    /**
     * Null means no selection, and the requests then send ticket number 0; the same holds for
     * selectedCash.
     */
    private CouponDetailEntity selectedCoupon;
    private CouponDetailEntity selectedCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Holds the score total from getCoinScore and stays 0 until that response arrives.
     */
    private int currentScores = 0;
    /**
     * Amount of score to deduct, replaced by a request-code-3 result and sent to both preview and
     * create; 0 means none.
     */
    private int scores = 0;

    @Override
    protected void initData() {
        super.initData();
        // Must come before the requests, which all read routed fields such as storeid, goodsId and
        // goodsType.
        Router.inject(this);
        // The four requests run concurrently with no ordering between them; this first preview
        // always has no coupon, no cash coupon and zero score.
        prepayOrder();
        getScoreCoin();
        getAvailableCouponByType(1);
        getAvailableCouponByType(2);

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_order;
    }


    private void getScoreCoin() {
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .getCoinScore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<ScoreCoinEntity>())
                .compose(this.<ScoreCoinEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<ScoreCoinEntity>() {
                    @Override
                    public void onNext(ScoreCoinEntity scoreCoinEntity) {
                        currentScores = scoreCoinEntity.getScore();
                    }
                });
    }

    /**
     * Writes the response list into coupons for type 1 or cashs for type 2; any other type is
     * received and dropped.
     */
    public void getAvailableCouponByType(final int couponType) {
        RetrofitWrapper.getInstance().create(OrderApiInterface.class)
                .getAvailableCoupon(goodsType, goodsId, couponType, storeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<CouponDetailEntity>>())
                .compose(this.<BaseListResult<CouponDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<BaseListResult<CouponDetailEntity>>() {
                    @Override
                    public void onNext(BaseListResult<CouponDetailEntity> couponDetailEntityBaseListResult) {
                        if (couponType == 1) {
                            coupons = couponDetailEntityBaseListResult.getData();
                            // An empty or null list leaves the label as it is; with 3 entries it
                            // becomes "3张可用".
                            if (coupons != null && coupons.size() > 0) {
                                tvPackageIndentDiscountCoupon.setText(String.format("%d张可用", coupons.size()));
                            }
                        } else if (couponType == 2) {
                            cashs = couponDetailEntityBaseListResult.getData();
                            if (cashs != null && cashs.size() > 0) {
                                tvPackageIndentCashCoupon.setText(String.format("%d张可用", cashs.size()));
                            }
                        }
                    }
                });
    }

    /**
     * Re-quotes the order with the current selections, sending 0 for an absent coupon or cash
     * coupon, and refreshes every price label from the response.
     */
    public void prepayOrder() {
        RetrofitWrapper.getInstance().create(OrderApiInterface.class)
                .prepayOrder(storeid, goodsType, goodsId, qty, selectedCoupon == null ? 0 : selectedCoupon.getTicketNo(),
                        selectedCash == null ? 0 : selectedCash.getTicketNo(), scores)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<PrepayOrderEntity>>())
                .compose(this.<BaseObjectResult<PrepayOrderEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<PrepayOrderEntity>>(mContext) {
                    @Override
                    public void onNext(BaseObjectResult<PrepayOrderEntity> prepayOrderEntityBaseObjectResult) {
                        // Kept in a field because onClick reads getCurrentPrice to decide whether
                        // the pickers may open; a null result is still stored, and the labels keep
                        // their previous text.
                        prepayOrderEntity = prepayOrderEntityBaseObjectResult.getData();
                        if (prepayOrderEntity == null) {
                            return;
                        }
                        tvPrice.setText(String.format("¥%s", prepayOrderEntity.getOriginalPrice()));
                        tvPackageIndentName.setText(prepayOrderEntity.getName());
                        tvPackageIndentNember.setText(String.format("数量: %d", prepayOrderEntity.getQty()));
                        // Only the unit price is forced to two decimals, so 12.5 shows as "单价:
                        // ￥12.50"; the other amounts print their value through %s.
                        tvPackageIndentPrice.setText(String.format("单价: ￥%.2f", prepayOrderEntity.getSinglePrice()));
                        tvCouponPrice.setText(String.format("-¥%s", prepayOrderEntity.getCouponDeduction()));
                        tvCashPrice.setText(String.format("-¥%s", prepayOrderEntity.getTicketDeduction()));
                        tvFinalPrice.setText(String.format("¥%s", prepayOrderEntity.getCurrentPrice()));
                    }
                });
    }

    /**
     * Places the order with the same selections as the last preview and moves on to the screen
     * matching the price the server returns.
     */
    public void createOrder() {
        if (TextUtils.isEmpty(memberCardNum)) {
            // Changes the field itself, so the value sent here and handed to the next screen is
            // "0".
            memberCardNum = "0";
        }
        RetrofitWrapper.getInstance().create(OrderApiInterface.class)
                .createOrder(0, storeid, goodsType, goodsId, qty, selectedCoupon == null ? 0 : selectedCoupon.getTicketNo(),
                        selectedCash == null ? 0 : selectedCash.getTicketNo(), scores, memberCardNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<CreateOrderEntity>>())
                .compose(this.<BaseObjectResult<CreateOrderEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<CreateOrderEntity>>(mContext) {
                    @Override
                    public void onNext(BaseObjectResult<CreateOrderEntity> entityBaseObjectResult) {
                        // A price of 0 or below, for example when deductions cover the whole
                        // amount, skips payment and opens the success screen.
                        if (entityBaseObjectResult.getData().getPrice() <= 0) {
                                RouterHelper.getPaySuccessActivityHelper()
                                        .withGoodsType(goodsType)
                                        .withOrderNo(entityBaseObjectResult.getData().getOrderid())
                                        .withPrice(entityBaseObjectResult.getData().getPrice())
                                        .withMemberCardNum(memberCardNum)
                                        .start(mContext);

                        } else {
                            RouterHelper.getPaymentActivityHelper()
                                    .withGoodsType(goodsType)
                                    .withOrderNo(entityBaseObjectResult.getData().getOrderid())
                                    .withPrice(entityBaseObjectResult.getData().getPrice())
                                    .withMemberCardNum(memberCardNum)
                                    .start(mContext);
                        }
                        // Runs after either route, so going back from the next screen does not
                        // return to this one.
                        finish();
                    }
                });
    }

    /**
     * Only RESULT_OK results for codes 1, 2 and 3 are handled here; a cancelled picker falls
     * through to super and leaves the previous selection in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A null choice clears the selection, and the label falls back to the available count
            // or to "无可用".
            selectedCoupon = ChooseDiscountCouponActivity.getChooseCoupon(data);
            if (selectedCoupon != null) {
                tvPackageIndentDiscountCoupon.setText(selectedCoupon.getName());
            } else {
                if (coupons != null && coupons.size()>0) {
                    tvPackageIndentDiscountCoupon.setText(String.format("%d张可用", coupons.size()));
                } else {
                    tvPackageIndentDiscountCoupon.setText("无可用");
                }
            }
            // A new preview is needed after every change, because the displayed deductions and
            // final price come only from the server.
            prepayOrder();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            selectedCash =ChooseCashCouponActivity.getChooseCash(data);
            if (selectedCash != null) {
                tvPackageIndentCashCoupon.setText(selectedCash.getName());
            } else {
                if (cashs != null && cashs.size() > 0) {
                    tvPackageIndentCashCoupon.setText(String.format("%d张可用", cashs.size()));
                } else {
                    tvPackageIndentCashCoupon.setText("无可用");
                }
            }
            prepayOrder();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Replaces the score amount outright, with no bounds check here, and then re-quotes.
            scores = DeductionIntegralActivity.getUseIntegral(data);
            prepayOrder();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @OnClick({R.id.rl_cash, R.id.bt_package_indent, R.id.rl_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cash:
                // Opens only when cash coupons exist and either one is already selected, so it can
                // be changed, or the preview still shows a price above 0; with price 0 and no
                // selection the tap does nothing. The list goes as JSON with the selected id, or
                // 0, under request code 2.
                if (cashs != null && cashs.size() > 0 && (selectedCash != null || (prepayOrderEntity != null && prepayOrderEntity.getCurrentPrice() > 0))) {
                    String couponsJson = JSONUtils.toJson(cashs, false);
                    RouterHelper.getChooseCashCouponActivityHelper().withJsonList(couponsJson).withSelectedCouponId(selectedCash != null ? selectedCash.getId() : 0).startForResult(mContext, 2);
                }
                break;
            case R.id.bt_package_indent:
                // No guard here, so the order can be placed before the preview or coupon responses
                // have arrived.
                createOrder();
                break;
            case R.id.rl_coupon:
                // Same gate as rl_cash, using the type-1 list and request code 1.
                if (coupons != null && coupons.size() > 0 && (selectedCoupon != null || (prepayOrderEntity != null && prepayOrderEntity.getCurrentPrice() > 0))) {
                    String json = JSONUtils.toJson(coupons, false);
                    RouterHelper.getChooseDiscountCouponActivityHelper().withJsonList(json).withSelectedCouponId(selectedCoupon != null ? selectedCoupon.getId() : 0)
                            .startForResult(mContext, 1);
                }
                break;
        }
    }


    /**
     * These are filled from the layout by the binding class and read by the response callbacks.
     */
    @BindView(R.id.tv_package_indent_name)
    TextView tvPackageIndentName;
    @BindView(R.id.tv_package_indent_nember)
    TextView tvPackageIndentNember;
    @BindView(R.id.tv_package_indent_price)
    TextView tvPackageIndentPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_cash_price)
    TextView tvCashPrice;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_package_indent_discount_coupon)
    TextView tvPackageIndentDiscountCoupon;
    @BindView(R.id.tv_package_indent_cash_coupon)
    TextView tvPackageIndentCashCoupon;

    /**
     * 预订单
     */
    private PrepayOrderEntity prepayOrderEntity;
}
