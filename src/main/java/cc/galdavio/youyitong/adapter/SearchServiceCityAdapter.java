/*
 * Lists ServiceCityEntity search results as plain rows, binding only the region name into tv_name.
 * It reuses the item_service_city layout that ServiceCityAdapter uses for city rows, but has no
 * section headers or letter index.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.ServiceCityEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchServiceCityAdapter extends BaseEmptyViewAdapter<ServiceCityEntity> {

    public SearchServiceCityAdapter(Context context, List<ServiceCityEntity> data) {
        super(context, R.layout.item_service_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCityEntity item) {
        helper.setText(R.id.tv_name, item.getRegion_name());
    }

}
