/*
 * Pairs VipPackageEntity items with the item_member_card_package layout through the base
 * empty-view adapter. Its convert writes to no view, so each row shows only what the layout itself
 * contains.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.VipPackageEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NemberCarkPackageAdapter extends BaseEmptyViewAdapter<VipPackageEntity> {
    public NemberCarkPackageAdapter(Context context, List<VipPackageEntity> data) {
        super(context, R.layout.item_member_card_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPackageEntity item) {

    }
}
