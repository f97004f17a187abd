/*
 * Binds VRGameEntity items to item_vr_game rows. convert loads each thumbnail into iv_thumb with
 * GlideManager, then chains the name and a prepaid-price label onto the same holder.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.VRGameEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;

import java.util.List;

public class VRGameAdapter extends BaseEmptyViewAdapter<VRGameEntity>{


    public VRGameAdapter(Context context, List<VRGameEntity> data) {
        super(context, R.layout.item_vr_game , data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VRGameEntity item) {

        GlideManager.loadImg(item.getThumb() , ((ImageView) helper.getView(R.id.iv_thumb)));

        // The price goes in through %s, so it shows in the string form getPrice returns, with no
        // fixed decimals: 12.5 renders as 预付价格:￥12.5.
        helper.setText(R.id.tv_name ,item.getName())
                .setText(R.id.tv_price ,String.format("预付价格:￥%s" ,item.getPrice()) );
    }

}
