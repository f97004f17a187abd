/*
 * Binds machine entries to rows that show a thumbnail, the product name, a per-game coin price and
 * one secondary label. The label shows the distance when it is positive. Otherwise it shows the
 * player count when that is positive, and otherwise it is hidden.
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

public class MachineAdapter extends BaseEmptyViewAdapter<MachineEntity> {

    public MachineAdapter(Context context, List<MachineEntity> data) {
        super(context, R.layout.item_machine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MachineEntity item) {
        ImageHelper.loadThumb(item.getProductImage(), (ImageView) helper.getView(R.id.iv_near_machine));
        helper.setText(R.id.tv_near_machine_title, item.getProductName())
                .setText(R.id.tv_near_machine_price, item.getCoinQty() + "游币/局");

        // Visibility is reset to true first because a recycled row may have been hidden by the
        // last branch on an earlier bind.
        helper.setVisible(R.id.tv_near_machine_distance, true);
        if (item.getDistance() > 0) {
            // Distances above 1000 are divided by 1000.0 and shown in km with two decimals, so
            // 1534 becomes "1.53km". Distances from 1 to 1000 are shown unchanged in metres.
            if (item.getDistance() > 1000) {
                helper.setText(R.id.tv_near_machine_distance, String.format("%.2fkm", item.getDistance() / 1000.0));
            } else {
                helper.setText(R.id.tv_near_machine_distance, String.format("%sm", item.getDistance()));
            }
        } else if (item.getPlayerNum() > 0) {
            helper.setText(R.id.tv_near_machine_distance, String.format("%s人玩过", item.getPlayerNum()));
        } else {
            helper.setVisible(R.id.tv_near_machine_distance, false);
        }
    }
}
