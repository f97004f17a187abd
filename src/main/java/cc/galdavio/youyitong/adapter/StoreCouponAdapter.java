/*
 * Binds CouponDetailEntity items into item_store_coupon rows, setting only the iv_thumb image from
 * the coupon's image. Every other view in the row keeps whatever the layout defines, and no click
 * listeners are registered here.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.CouponDetailEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreCouponAdapter extends BaseEmptyViewAdapter<CouponDetailEntity> {

    public StoreCouponAdapter(Context context, List<CouponDetailEntity> data) {
        super(context, R.layout.item_store_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponDetailEntity item) {
        ImageHelper.loadThumb(item.getImage(), helper.getView(R.id.iv_thumb));
    }
}
