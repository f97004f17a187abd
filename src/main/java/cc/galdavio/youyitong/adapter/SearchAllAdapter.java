/*
 * Shows each SearchEntity in item_search_all as its name plus a record-count label.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.SearchEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAllAdapter extends BaseEmptyViewAdapter<SearchEntity> {

    public SearchAllAdapter(Context context, List<SearchEntity> data) {
        super(context, R.layout.item_search_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEntity item) {
        // The %d pattern needs an integral count, e.g. 12 gives "12条记录"; a non-integral value
        // would throw IllegalFormatConversionException.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_count, String.format("%d条记录", item.getCount()));
    }

}
