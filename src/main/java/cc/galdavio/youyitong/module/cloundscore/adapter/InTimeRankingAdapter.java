/*
 * Binds ranking entries below a header row. The first entry is highlighted with its own background
 * and text color, and every other row gets the plain background and the gray color.
 */
package cc.galdavio.youyitong.module.cloundscore.adapter;

import android.content.Context;
import android.graphics.Color;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.cloundscore.InTimeRankingEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InTimeRankingAdapter extends BaseEmptyViewAdapter<InTimeRankingEntity> {
    public InTimeRankingAdapter(Context context, List<InTimeRankingEntity> data) {
        super(context, R.layout.item_intimeranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InTimeRankingEntity item) {
        // Layout position counts the header view that the detail screen adds, so subtracting the
        // header count gives the data index. With one header, the first ranking sits at layout
        // position 1 and gets index 0.
        int position  = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setBackgroundRes(R.id.ll_main, position == 0 ? R.drawable.bg_bottom_heightline_background : R.drawable.bg_all_line_whitebackground);


        int blankColor=Color.parseColor("#3CA6FE");
        int grayColor=Color.parseColor("#363636");
        // Both branches set a color on every row because rows are recycled. Without the else
        // value, a reused view from the top row would keep its highlight.
        helper.setTextColor(R.id.tv_username, position == 0 ? blankColor : grayColor)
                .setTextColor(R.id.tv_phone, position == 0 ? blankColor : grayColor)
                .setTextColor(R.id.tv_ranknumber, position == 0 ? blankColor : grayColor)
                .setTextColor(R.id.tv_rankscore, position == 0 ? blankColor : grayColor);



        // Appending an empty string turns rank and sum into text before they are set.
        helper.setText(R.id.tv_username, item.getUsername())
                .setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_ranknumber, item.getRank() + "").setText(R.id.tv_rankscore, item.getSum() + "");
    }
}
