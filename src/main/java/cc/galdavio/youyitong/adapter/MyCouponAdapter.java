/*
 * Binds a user's coupons to rows with an origin tag, a kind-specific name, amount and description,
 * a selection marker and one timestamp. The constructor's type chooses which timestamp is shown:
 * use time, claim time or expiry time. setChooosePision marks one layout position as chosen and
 * redraws the whole list, so the previous marker clears.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.CouponDetailEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.utils.TimeUtils;

import java.util.List;

public class MyCouponAdapter extends BaseEmptyViewAdapter<CouponDetailEntity> {

    /**
     * These constants are the values the constructor type can take. Each one selects which time
     * field tv_time shows.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_USED = 2;
    public static final int TYPE_EXPIRED = 3;
    private int type = TYPE_NORMAL;
    /**
     * The layout position of the chosen row. At -1 no position matches, so no marker shows until a
     * position is set.
     */
    private int chooosePision = -1;

    public MyCouponAdapter(Context context, int type, List<CouponDetailEntity> data) {
        super(context, R.layout.item_my_coupon, data);
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponDetailEntity item) {
        ImageHelper.loadThumb(item.getImage(), (ImageView) helper.getView(R.id.iv_thumb));
        // Admin 1 shows the platform tag and 0 shows the store tag. Any other value hides the tag
        // view.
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
        // Type 1 shows the denomination as cash off at checkout. Type 2 treats the discount as a
        // fraction, so 0.85 shows "85%" and "8.5" in the description. Type 3 is a single-use
        // trial.
        switch (item.getType()) {
            case 1:
                helper.setText(R.id.tv_name, "现金券");
                helper.setText(R.id.tv_discount, String.format("￥%s", (item.getDenomination())));
                helper.setText(R.id.tv_description, String.format("结账立减%s元", item.getDenomination()));
                break;
            case 2:
                helper.setText(R.id.tv_name, "优惠券");
                helper.setText(R.id.tv_discount, String.format("%.0f%%", (item.getDiscount() * 100)));
                helper.setText(R.id.tv_description, String.format("结账%.1f折优惠", item.getDiscount() * 10));
                break;
            case 3:
                helper.setText(R.id.tv_name, "体验券");
                helper.setText(R.id.tv_discount, String.format("%s次", 1));
                helper.setText(R.id.tv_description, "免费体验游戏");
                break;
        }

        // The marker is matched against the layout position, so it follows a place in the list
        // rather than a particular coupon.
        if (helper.getLayoutPosition() == chooosePision) {
            helper.setVisible(R.id.iv_choose_store, true);
        } else {
            helper.setVisible(R.id.iv_choose_store, false);
        }
        // Each stored time is in seconds and is multiplied by 1000L to get milliseconds before
        // TimeUtils formats it.
        switch (type) {
            case TYPE_USED:
                helper.setText(R.id.tv_time, String.format("使用时间:%s", TimeUtils.milliseconds2String(item.getConvertTime() * 1000L)));
                break;
            case TYPE_NORMAL:
                helper.setText(R.id.tv_time, String.format("领取时间:%s", TimeUtils.milliseconds2String(item.getAddtime()*1000L)));
                break;
            case TYPE_EXPIRED:
                helper.setText(R.id.tv_time, String.format("过期时间:%s", TimeUtils.milliseconds2String(item.getValidity()*1000L)));
                break;
        }
    }

    public int getChooosePision() {
        return chooosePision;
    }

    public void setChooosePision(int chooosePision) {
        this.chooosePision = chooosePision;
        notifyDataSetChanged();
    }
}
