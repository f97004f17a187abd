/*
 * Binds nearby machines to home-page cells: product name, coins per game and a thumbnail.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.MachineEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页附近机台（横向一排）：图片、名称和每局游戏币
 */
public class FragmentNearMachineAdapter extends BaseEmptyViewAdapter<MachineEntity> {

    public FragmentNearMachineAdapter(Context context, List<MachineEntity> data) {
        super(context, R.layout.item_home_near_machine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MachineEntity item) {
        helper.setText(R.id.tv_name, item.getProductName())
                .setText(R.id.tv_price, item.getCoinQty() + "游币/局");
        ImageHelper.loadThumb(item.getProductImage(), (ImageView) helper.getView(R.id.iv_thumb));
    }
}
