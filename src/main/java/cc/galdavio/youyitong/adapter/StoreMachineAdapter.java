/*
 * Fills an item_store row for each StoreMachineEntity with store name, brand, machine count,
 * address, distance and a head image loaded through GlideManager.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.StoreMachineEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;

import java.util.List;

public class StoreMachineAdapter extends BaseEmptyViewAdapter<StoreMachineEntity> {

    public StoreMachineAdapter(Context context, List<StoreMachineEntity> data) {
        super(context, R.layout.item_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreMachineEntity item) {
        helper.setText(R.id.tv_store_name, item.getStore_name())
                .setText(R.id.tv_brand_name, item.getBrand_name())
                .setText(R.id.tv_tel, "机台数：" + item.getMachineNum())
                .setText(R.id.tv_address, item.getStore_address());
        // TextUtils.isEmpty treats null and an empty string alike; both branches set visibility
        // because a recycled row may still carry the previous item's state.
        if (TextUtils.isEmpty(item.getBrand_name())){
            helper.setVisible(R.id.tv_brand_name, false);
        }else{
            helper.setVisible(R.id.tv_brand_name, true);
        }
        // Distances over 1000 are shown in km with two decimals, so 1500 becomes 1.50km; 1000 and
        // below print the value as is through %s with an m suffix.
        if (item.getDistance() > 1000) {
            //大于 1km 显示2位小数
            helper.setText(R.id.tv_distance, String.format("%.2fkm", item.getDistance() / 1000));
        } else {
            helper.setText(R.id.tv_distance, String.format("%sm", item.getDistance()));
        }

        GlideManager.loadImg(item.getHead_image(),(ImageView) helper.getView(R.id.iv_thumb));
    }
}
