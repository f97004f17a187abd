/*
 * Binds store activity entities to rows of the nearby-activity layout. Each row shows the title,
 * the date range from start to end, view and share counts, and a thumbnail loaded through
 * ImageHelper.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.ActivityInformationEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 门店活动资讯列表，行布局和附近活动的相同
 */
public class ActivityInformationAdapter extends BaseEmptyViewAdapter<ActivityInformationEntity> {

    public ActivityInformationAdapter(Context context, List<ActivityInformationEntity> data) {
        super(context, R.layout.item_activity_near, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityInformationEntity item) {
        // Built per row with the default locale; the dates appear in the device's time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The dates are taken as seconds; 1000L makes the product a long. For example, 1500000000
        // s becomes 1500000000000 ms, and the text reads "yyyy-MM-dd至yyyy-MM-dd".
        String time = String.format("%s至%s", TimeUtils.milliseconds2String(item.getStartDate() * 1000L, format),
                TimeUtils.milliseconds2String(item.getEndDate() * 1000L, format));
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_look_count, String.valueOf(item.getViews()))
                .setText(R.id.tv_share_count, String.valueOf(item.getShares()));
        ImageHelper.loadThumb(item.getImage(), (ImageView) helper.getView(R.id.iv_thumb));
    }
}
