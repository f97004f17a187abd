/*
 * Shows store names, with a check mark on the one data row whose index equals the chosen position.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.StoreItemEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择门店列表，选中的门店显示勾选标记
 */
public class ChooseStoreAdapter extends BaseEmptyViewAdapter<StoreItemEntity> {

    /** The chosen row, -1 while none is chosen. */
    private int chooosePision = -1;

    public ChooseStoreAdapter(Context context, List<StoreItemEntity> data) {
        super(context, R.layout.item_choose_store, data);
    }

    /**
     * This only stores the index; rows show the new mark after the adapter is told its data
     * changed.
     */
    public void setChooosePision(int chooosePision) {
        this.chooosePision = chooosePision;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreItemEntity item) {
        helper.setText(R.id.tv_store_name, item.getStore_name())
                .setVisible(R.id.iv_choose, helper.getLayoutPosition() - getHeaderLayoutCount() == chooosePision);
    }
}
