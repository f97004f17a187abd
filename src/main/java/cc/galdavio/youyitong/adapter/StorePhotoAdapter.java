/*
 * Shows a list of image strings in item_store_photo rows. convert hands each string straight to
 * ImageHelper.loadThumb together with that row's ImageView, so the string itself is the whole row
 * model.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 店铺照片adapter
 */

public class StorePhotoAdapter extends BaseEmptyViewAdapter<String> {

    public StorePhotoAdapter(Context context, List<String> data) {
        super(context, R.layout.item_store_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageHelper.loadThumb(item, ((ImageView) helper.getView(R.id.iv_item_store_photo)));
    }
}
