/*
 * Shows the result page after a payment, filled from route parameters: the order number, the
 * price, the payment method and what was bought. `initView` fills the labels and `initData` asks
 * the server whether the order earned a gift. If it did, `redDialog` reveals a row that shares a
 * link when tapped. The back key does nothing. The two buttons both return to `MainActivity`, and
 * the order button may also open a detail page chosen by `goodsType`.
 */
package cc.galdavio.youyitong.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.OrderApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.model.PayGiftEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import cn.sharesdk.onekeyshare.helper.ShareHelper;

import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("payment_success")
public class PaySuccessActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_order)
    Button btnOrder;
    /**
     * Declared but not read or written anywhere in this class.
     */
    private PopupWindow popupWindow;
    private Dialog dialog;
    @BindView(R.id.rl_gift)
    ViewGroup giftView;
    @BindView(R.id.tv_gift_tag)
    TextView tvGiftTag;

    /**
     * The `RouterField` values are filled by `Router.inject` in `initView`, so they must not be
     * read before that call.
     */
    @RouterField("orderNo")
    private String orderNo;
    @RouterField("price")
    private double price;
    @RouterField("type")
    private int type;
    @RouterField("goodsType")
    private int goodsType;
    /**
     * Can arrive null; `initData` turns null into an empty string before it is passed on as the
     * "cardnum" extra.
     */
    @RouterField("memberCardNum")
    private String memberCardNum;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before the labels below are filled, otherwise `orderNo`, `price`, `type` and
        // `goodsType` still hold their defaults.
        Router.inject(this);
        hideBackButton();
        hideToolbarBottomLine();

        // The gift row starts hidden and is shown only once `redDialog` accepts the server's gift
        // data.
        giftView.setVisibility(View.GONE);

        tvOrderNo.setText(orderNo);
        // Formats to two decimals, then drops a ".00" tail: 12.0 becomes "12.00" and then "12",
        // while 12.5 stays "12.50".
        tvPrice.setText(String.format("%.2f", price).replace(".00", ""));

        // `type` 1 and 2 pick the two payment labels; any other value, including the default 0,
        // shows the "none" label.
        if (type == 1) {
            tvPayType.setText("支付宝");
        } else if (type == 2) {
            tvPayType.setText("微信支付");
        } else
            tvPayType.setText("无");

        // Only `goodsType` 1 gets its own label; every other value, including 0, shows the same
        // "view details" text.
        switch (goodsType) {
            case 1:
                btnOrder.setText("我的游币");
                break;
            case 2:
                btnOrder.setText("查看详细");
                break;
            case 3:
                btnOrder.setText("查看详细");
                break;
            default:
                btnOrder.setText("查看详细");
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (memberCardNum == null)
            memberCardNum = "";
        // Runs after `initView`, so `orderNo` has already been injected when the gift request is
        // built.
        getPayGift();
    }

    private void getPayGift() {
        // Fetches gift data for this order off the main thread and delivers it on the main thread.
        // `bindUntilEvent(DESTROY)` drops the response if the page is destroyed first.
        RetrofitWrapper.getInstance().create(OrderApiInterface.class)
                .getPayGift(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<PayGiftEntity>>())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<BaseObjectResult<PayGiftEntity>>() {
                    @Override
                    public void onNext(BaseObjectResult<PayGiftEntity> result) {
                        // Any exception here, such as a null data object, is reported through
                        // `BugHelper` instead of crashing the page. Only `status` 1 leads to the
                        // gift row.
                        try {
                            if (result.getData().getStatus() == 1)
                                redDialog(result.getData().getClickNum(), result.getData().getIceUrl());
                        } catch (Exception e) {
                            BugHelper.bugReport(e);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void redDialog(final int clickNum, final String url) {
        // Both a non-empty share url and a positive `clickNum` are required. With `clickNum` 3 the
        // tag reads as an invitation to 3 friends; with 0 the row stays hidden.
        if (!TextUtils.isEmpty(url) && clickNum > 0) {
            giftView.setVisibility(View.VISIBLE);
            tvGiftTag.setText(String.format("分享并邀请%s位好友帮忙破冰", clickNum));
            giftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareHelper.share(mContext, "游艺宝--破冰活动", "亲爱的朋友们大家赶紧来帮我破冰吧!", "", url, null, null);
                }
            });
        }
    }

    // Back is disabled; the page is left through its buttons.
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.btn_back, R.id.btn_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // `setFlags` replaces any flags before the two `addFlags` calls. Together they
                // bring the existing `MainActivity` forward, clearing activities above it, instead
                // of stacking a new copy.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();

                break;
            case R.id.btn_order:
                Intent toIntent = new Intent(mContext, MainActivity.class);
                toIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                toIntent.addFlags(toIntent.FLAG_ACTIVITY_SINGLE_TOP);
                toIntent.addFlags(toIntent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Stays null for `goodsType` values other than 1–3, in which case only
                // `MainActivity` is opened.
                Intent intent1 = null;
                switch (goodsType) {
                    case 1:
                        intent1 = new Intent(mContext, MyCoinActivity.class);
                        break;
                    case 2:
                        intent1 = new Intent(mContext, MemberPackageOrderActivity.class);
                        intent1.putExtra("type", 1);
                        intent1.putExtra("orderNo", orderNo);
                        break;
                    case 3:
                        intent1 = new Intent(mContext, MemberCarkRecord.class);
                        intent1.putExtra("cardnum", memberCardNum);
                        break;
                    default:
                        break;
                }

                // `MainActivity` is started first and the detail page second, so the detail page
                // sits on top and leaving it lands on `MainActivity`.
                startActivity(toIntent);
                if (intent1 != null) {
                    startActivity(intent1);
                }
                finish();
                break;
        }
    }
}
