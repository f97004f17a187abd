/*
 * Binds VIP package entries to rows with the name, a price prefixed by the yuan sign, the limit
 * number, the coin count and an image.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.VipPackageEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberPackageAdapter extends BaseEmptyViewAdapter<VipPackageEntity> {
    public MemberPackageAdapter(Context context, List<VipPackageEntity> data) {
        super(context, R.layout.item_member_card_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPackageEntity item) {
        // The empty-string concatenations turn the numeric limit and coin into text.
        // BaseViewHolder.setText given a plain int would treat it as a string resource id instead.
        helper.setText(R.id.tv_member_cark_package_item_name, item.getName())
                .setText(R.id.tv_member_cark_package_item_price, "￥" + item.getPrice())
                .setText(R.id.tv_member_cark_package_item_max_tag, "" + item.getLimitNum())
                .setText(R.id.tv_member_cark_package_item_member, item.getCoin() + "");
        // Glide loads the image with both memory and disk caching turned off, so every bind
        // fetches it again. The placeholder drawable shows until the image arrives.
        Glide.with(mContext).load(item.getImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.default_vip_pkg_img).into((ImageView) helper.getView(R.id.iv_member_cark_package_item));
    }
}
