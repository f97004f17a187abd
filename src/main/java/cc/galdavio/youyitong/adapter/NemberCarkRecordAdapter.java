/*
 * Binds one purchase-record row per VipPackageEntity into item_nember_cark_record. Each row gets a
 * thumbnail with a fallback drawable, the name, a formatted time, the coin and price values, and a
 * payment label chosen from the payment type.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.VipPackageEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.utils.TimeUtils;

import java.util.List;

public class NemberCarkRecordAdapter extends BaseEmptyViewAdapter<VipPackageEntity> {

    public NemberCarkRecordAdapter(Context context, List<VipPackageEntity> data) {
        super(context, R.layout.item_nember_cark_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPackageEntity item) {
        ImageHelper.loadThumb(item.getImage(), helper.getView(R.id.iv_member_cark_record_item), R.drawable.default_vip_pkg_img);
        // The add time is multiplied by 1000L, so it is read as seconds and converted in long
        // arithmetic, e.g. 1600000000 becomes 1600000000000 ms without int overflow.
        helper.setText(R.id.tv_member_cark_record_item_name, item.getName())
                .setText(R.id.tv_member_cark_record_item_time, TimeUtils.milliseconds2String(item.getAddtime() * 1000L))
                .setText(R.id.tv_member_cark_record_item_nember, String.valueOf(item.getCoin()))
                .setText(R.id.tv_member_cark_record_item_max, String.valueOf(item.getPrice()));
        // Only types 1 and 2 set the tag text; any other value leaves it unchanged.
        if (item.getPayment_type() == 1)
            helper.setText(R.id.tv_member_cark_record_item_max_tag, "支付宝支付");
        else if (item.getPayment_type() == 2)
            helper.setText(R.id.tv_member_cark_record_item_max_tag, "微信支付支付");
    }

}
