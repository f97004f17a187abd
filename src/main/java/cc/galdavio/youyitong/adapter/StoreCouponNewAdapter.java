/*
 * Binds coupon cards into item_coupon_new: a platform or store badge from the admin flag, then
 * name, value and description from the coupon type. A get button takes its text and enabled state
 * from credit, exchange limit and status. The button's click is registered with
 * addOnClickListener, so the host handles it through the adapter's child-click listener rather
 * than here.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.CouponDetailEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreCouponNewAdapter extends BaseEmptyViewAdapter<CouponDetailEntity> {

    public StoreCouponNewAdapter(Context context, List<CouponDetailEntity> data) {
        super(context, R.layout.item_coupon_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponDetailEntity item) {
        ImageHelper.loadThumb(item.getImage(), helper.getView(R.id.iv_thumb));

        // Admin 1 shows the platform badge and 0 the store badge; any other value hides it.
        if (item.getAdmin() == 1) {
            helper.setText(R.id.tv_type, "平台券");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.ic_coupon_type_platform_bg);
            helper.setVisible(R.id.tv_type, true);
        } else if (item.getAdmin() == 0) {
            helper.setText(R.id.tv_type, "门店券");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.ic_coupon_type_store_bg);
            helper.setVisible(R.id.tv_type, true);
        } else {
            helper.setVisible(R.id.tv_type, false);
        }
        switch (item.getType()) {
            case 1:
                helper.setText(R.id.tv_name, "现金券");
                helper.setText(R.id.tv_discount, String.format("￥%s", item.getDenomination()));
                // Cash coupons bought with points describe the point cost; otherwise they describe
                // the amount taken off at checkout.
                if (item.getCredit() > 0)
                    helper.setText(R.id.tv_description, String.format("%s积分兑换", item.getCredit()));
                else
                    helper.setText(R.id.tv_description, String.format("结账立减%s元", item.getDenomination()));
                break;
            case 2:
                helper.setText(R.id.tv_name, "优惠券");
                // Discount is a fraction: 0.85 shows as 85% and, times 10, as an 8.5折 discount in
                // the description.
                helper.setText(R.id.tv_discount, String.format("%.0f%%", item.getDiscount() * 100));
                helper.setText(R.id.tv_description, String.format("结账%.1f折优惠", item.getDiscount() * 10));
                break;
            case 3:
                helper.setText(R.id.tv_name, "体验券");
                helper.setText(R.id.tv_discount, String.format("%s次", 1));
                helper.setText(R.id.tv_description, "免费体验游戏");
                break;
            default:
                break;
        }
        // With a point cost, the button is an exchange button, and status is compared with the
        // exchange limit as a count. Status 2 with limit 2 disables it as exchanged, while a limit
        // of 0 or less never disables it.
        if (item.getCredit() > 0) {
            if (item.getCreditsExchangeLimit() > 0) {
                if (item.getStatus() >= item.getCreditsExchangeLimit()) {
                    helper.getView(R.id.btn_get).setEnabled(false);
                    helper.setText(R.id.btn_get, "已兑");
                } else {
                    helper.getView(R.id.btn_get).setEnabled(true);
                    helper.setText(R.id.btn_get, "兑换");
                }
            } else {
                helper.getView(R.id.btn_get).setEnabled(true);
                helper.setText(R.id.btn_get, "兑换");
            }
        } else {
            // Free coupons treat status 1 as already claimed; any other status leaves the claim
            // button enabled.
            if (item.getStatus() == 1) {
                helper.getView(R.id.btn_get).setEnabled(false);
                helper.setText(R.id.btn_get, "已领");
            } else {
                helper.getView(R.id.btn_get).setEnabled(true);
                helper.setText(R.id.btn_get, "领取");
            }
        }
        if (item.getCreditsExchangeLimit() > 0) {
            helper.setVisible(R.id.tv_exchang_times, true);
            helper.setText(R.id.tv_exchang_times, String.format("限兑换%s张", item.getCreditsExchangeLimit()));
        } else {
            helper.setVisible(R.id.tv_exchang_times, false);
        }
        // Stock shows circulation, e.g. 5 gives 剩余5张.
        helper.setText(R.id.tv_stock, String.format("剩余%s张", item.getCirculation()))
                .addOnClickListener(R.id.btn_get);
    }
}
