/*
 * Renders the paged activity list with one item_cloundscore card per entity and makes each card
 * open that activity's detail. Binding and navigation both work only from the entity at the row,
 * with no other state held.
 */
package cc.galdavio.youyitong.module.cloundscore.adapter;

import android.content.Context;
import android.view.View;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.cloundscore.CloundScoreEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallaria.router.RouterHelper;

import java.util.List;

public class CloundScoreAdapter extends BaseEmptyViewAdapter<CloundScoreEntity> {

    public CloundScoreAdapter(Context context, List<CloundScoreEntity> data) {
        super(context, R.layout.item_cloundscore, data);
        // The click handler reads the entity at the clicked position from the adapter's current
        // data. It passes only its yun_activity_id to the detail screen, which picks it up through
        // its yun_activity_id router field.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CloundScoreEntity cloundScoreEntity = (CloundScoreEntity) adapter.getData().get(position);
                RouterHelper.getCloundScoreDetailActvivityHelper().withYun_activity_id(cloundScoreEntity.getYun_activity_id()).start(mContext);

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CloundScoreEntity item) {
        // Each text is a fixed label prefix followed by the field value. The status view gets the
        // mapped label from getActivityTypeStr with no prefix.
        helper.setText(R.id.tv_title, "活动名称：" + item.getName()).setText(R.id.tv_time, "活动时间：" + item.getStart_time())
                .setText(R.id.tv_activityType, item.getActivityTypeStr()).setText(R.id.tv_shopname, "活动门店：" + item.getBususer_name());
    }
}
