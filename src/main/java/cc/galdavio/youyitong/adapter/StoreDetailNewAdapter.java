/*
 * Quick-adapter over StoreAllDataEntity items; its constructor starts from an empty list and
 * convert binds nothing, so any row shows its layout unchanged.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;

import cc.galdavio.youyitong.model.StoreAllDataEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class StoreDetailNewAdapter extends BaseQuickAdapter<StoreAllDataEntity, BaseViewHolder> {

    /**
     * 门店详情对象
     */
    private StoreAllDataEntity storeDetail;
    private Context context;

    public StoreDetailNewAdapter(StoreAllDataEntity shopDetail) {
        super(new ArrayList<StoreAllDataEntity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreAllDataEntity item) {

    }
}
