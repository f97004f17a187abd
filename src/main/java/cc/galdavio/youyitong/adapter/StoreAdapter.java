/*
 * Binds each StoreItemEntity into an item_store row: thumbnail, an optional brand label, store
 * name, phone with a fallback text, address and a distance label.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.text.TextUtils;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.StoreItemEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.utils.StringUtils;

import java.util.List;

public class StoreAdapter extends BaseEmptyViewAdapter<StoreItemEntity> {

    public StoreAdapter(Context context, List<StoreItemEntity> data) {
        super(context, R.layout.item_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreItemEntity item) {
        ImageHelper.loadThumb(item.getHead_image(), helper.getView(R.id.iv_thumb));
        // An empty or null brand hides the label rather than showing blank text.
        if (TextUtils.isEmpty(item.getBrand_name())) {
            helper.setVisible(R.id.tv_brand_name, false);
        } else {
            helper.setVisible(R.id.tv_brand_name, true);
            helper.setText(R.id.tv_brand_name, item.getBrand_name());
        }

        helper.setText(R.id.tv_store_name, item.getStore_name());
        // Without a mobile number, the phone line shows a fixed no-contact-number text.
        if (StringUtils.isEmpty(item.getStore_mobile()))
            helper.setText(R.id.tv_tel, "暂无联系电话");
        else
            helper.setText(R.id.tv_tel, item.getStore_mobile());
        helper.setText(R.id.tv_address, item.getStore_address());
        // A zero or negative distance hides the label.
        if (item.getDistance() <= 0.0) {
            helper.setVisible(R.id.tv_distance, false);
        } else {
            helper.setVisible(R.id.tv_distance, true);
            // Above 1000 the distance is shown in km with two decimals, e.g. 1534.0 gives 1.53km;
            // up to and including 1000 it is printed as-is with %s, so 850.0 gives 850.0m.
            if (item.getDistance() > 1000)
                helper.setText(R.id.tv_distance, String.format("%.2fkm", item.getDistance() / 1000));
            else
                helper.setText(R.id.tv_distance, String.format("%sm", item.getDistance()));
        }
    }

}
