/*
 * BaseQuickAdapter inflates item_home_function_module for each entry and calls convert with it.
 * convert writes the name and hands the image address to GlideManager to load into the icon view.
 */
package cc.galdavio.youyitong.adapter;

import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.HomeFunctionModuleEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;

import java.util.List;

/**
 * 首页功能模块格子：图标和名称
 */
public class HomeFunctionModuleAdapter extends BaseQuickAdapter<HomeFunctionModuleEntity, BaseViewHolder> {

    public HomeFunctionModuleAdapter(List<HomeFunctionModuleEntity> data) {
        super(R.layout.item_home_function_module, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFunctionModuleEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        // The ImageView is fetched through the helper each time, and loading is left to
        // GlideManager.
        GlideManager.loadImg(item.getImage(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
