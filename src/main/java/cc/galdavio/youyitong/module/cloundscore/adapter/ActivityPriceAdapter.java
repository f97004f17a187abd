/*
 * Binds each prize entity to an item_activityprice row. CloundScoreDetailActvivity adds a header
 * view above these rows and replaces the whole list on each detail load.
 */
package cc.galdavio.youyitong.module.cloundscore.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.cloundscore.ActivityPrizeEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivityPriceAdapter extends BaseEmptyViewAdapter<ActivityPrizeEntity> {
    public ActivityPriceAdapter(Context context, List<ActivityPrizeEntity> data) {
        super(context, R.layout.item_activityprice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityPrizeEntity item) {
        // Appending an empty string turns each value into text, so a null rank or name is shown as
        // the word null.
        helper.setText(R.id.tv_ranknumber, item.getRank() + "").setText(R.id.tv_rankscore, item.getItem_name() + "");
    }
}
