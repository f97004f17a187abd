/*
 * Adapter for StorePackageEntity rows using the item_home_store_package layout; convert sets
 * nothing, so each row shows that layout as inflated with no item data.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.StorePackageEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页门店套餐列表
 */
public class StorePagerAdapter extends BaseEmptyViewAdapter<StorePackageEntity> {

    public StorePagerAdapter(Context context, List<StorePackageEntity> data) {
        super(context, R.layout.item_home_store_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorePackageEntity item) {

    }
}
