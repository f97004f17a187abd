/*
 * Shows each string in the list as a thumbnail by passing it to ImageHelper.loadThumb. The context
 * argument is accepted but is not handed on to the base adapter.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineDetailRecyclerviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MachineDetailRecyclerviewAdapter(Context context, List<String> data) {
        super(R.layout.item_machine_detail_recyclerview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        ImageHelper.loadThumb(s, (ImageView) helper.getView(R.id.iv_item));
    }
}
