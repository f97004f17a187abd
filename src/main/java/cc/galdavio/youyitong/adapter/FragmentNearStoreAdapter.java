/*
 * Binds nearby stores to home-page cells: the store name and its head image as a thumbnail.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.NearStoreEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页附近门店：门店图片和名称
 */
public class FragmentNearStoreAdapter extends BaseEmptyViewAdapter<NearStoreEntity> {

    public FragmentNearStoreAdapter(Context context, List<NearStoreEntity> data) {
        super(context, R.layout.item_home_near_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearStoreEntity item) {
        helper.setText(R.id.tv_name, item.getStore_name());
        // The head image URL goes through ImageHelper's thumbnail loading into iv_thumb.
        ImageHelper.loadThumb(item.getHead_image(), (ImageView) helper.getView(R.id.iv_thumb));
    }
}
