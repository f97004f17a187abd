/*
 * Binds an item_store_package row for each StorePackageEntity: a thumbnail through ImageHelper,
 * the title, and a price chosen by whether the package is a flash sale.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.StorePackageEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StorePackageAdapter extends BaseEmptyViewAdapter<StorePackageEntity> {

    public StorePackageAdapter(Context context, List<StorePackageEntity> data) {
        super(context, R.layout.item_store_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorePackageEntity item) {
        ImageView ivSkill = helper.getView(R.id.iv_skill);
        ImageHelper.loadThumb(item.getImage(),(ImageView)helper.getView(R.id.iv_thumb));
        helper.setText(R.id.tv_title,item.getPackages_name());
        // Flash-sale items show the skill badge and take their price from getSecdata(), while
        // others hide it with GONE and use their own price; setting both ways keeps recycled rows
        // correct. Prices have two decimals, so 9.9 shows as ￥9.90.
        if (item.isSkill()){
            ivSkill.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_price,String.format("￥%.2f", item.getSecdata().getPackages_price()));
        }else{
            ivSkill.setVisibility(View.GONE);
            helper.setText(R.id.tv_price,String.format("￥%.2f", item.getPackages_price()));
        }

    }
}
