/*
 * Binds nearby activities to rows with the title, a start-to-end date range, the view and share
 * counts and a thumbnail.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.model.NearActivityEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class NearActivityAdapter extends BaseEmptyViewAdapter<NearActivityEntity> {

    /**
     * Holds the date-range text built for the row being bound. It is shared across binds rather
     * than being local to one row.
     */
    private String time = "";
    private Context context;

    public NearActivityAdapter(Context context, List<NearActivityEntity> data) {
        super(context, R.layout.item_activity_near, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, NearActivityEntity item) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Start and end dates are stored in seconds. Each is multiplied by 1000L, formatted as
            // yyyy-MM-dd and placed into the two %s slots around the joining character.
            time = String.format("%s至%s", TimeUtils.milliseconds2String(item.getStartDate() * 1000L, format), TimeUtils.milliseconds2String(item.getEndDate() * 1000L, format));


        } catch (Exception e) {
            // An exception during formatting is reported through BugHelper and printed, and
            // binding then continues with whatever time already held.
            BugHelper.bugReport(e);
            e.printStackTrace();
        }


        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_look_count, String.valueOf(item.getViews()))
                .setText(R.id.tv_share_count, String.valueOf(item.getShares()));
        ImageHelper.loadThumb(item.getImage(), (ImageView) helper.getView(R.id.iv_thumb));
    }
}
