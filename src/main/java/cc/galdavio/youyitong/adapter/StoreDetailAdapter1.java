/*
 * Binds a mixed list of StoreEntity rows to four layouts, registering view types 1 to 4 so that
 * the base multi-item adapter picks a layout from each entity's item type. convert then fills a
 * row by view type: type 1 gets a heading text, type 2 a coupon image with alternating corner
 * pieces, and type 3 a store package image, while type 4 rows keep their layout as inflated.
 */
package cc.galdavio.youyitong.adapter;

import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.StoreEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;

import java.util.List;

public class StoreDetailAdapter1 extends BaseMultiItemQuickAdapter<StoreEntity, BaseViewHolder> {

    private int couponSize;

    public void setCouponSize(int couponSize) {
        this.couponSize = couponSize;
    }

    public StoreDetailAdapter1(List<StoreEntity> storeEntityList, int couponSize) {
        super(storeEntityList);
        this.couponSize = couponSize;
        addItemType(1, R.layout.item_store_head);
        addItemType(2, R.layout.item_coupon);
        addItemType(3, R.layout.item_store_package_new);
        addItemType(4, R.layout.item_member_card_package);
    }


    @Override
    protected void convert(BaseViewHolder helper, StoreEntity storeEntity) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_store_head,storeEntity.getType());
                break;
            case 2:
                helper.setVisible(R.id.iv_coupon_head10,true)
                        .setVisible(R.id.iv_coupon_head5,true)
                        .setVisible(R.id.iv_coupon_end10,true)
                        .setVisible(R.id.iv_coupon_end5,true);
                //按位置奇偶交替显示两端的边角图
                if ((helper.getLayoutPosition()-1)%2 == 0){
                    helper.setVisible(R.id.iv_coupon_head10,false)
                            .setVisible(R.id.iv_coupon_end5,false);
                }else{
                    helper.setVisible(R.id.iv_coupon_head5,false)
                            .setVisible(R.id.iv_coupon_end10,false);
                }
                GlideManager.loadImg(storeEntity.getStoreCouponEntity().getImage(), (ImageView) helper.getView(R.id.iv_coupon));

                break;
            case 3:
                GlideManager.loadImg(storeEntity.getStorePackageEntity().getImage(), (ImageView) helper.getView(R.id.iv_store_package));
                break;
            default:
                break;
        }
    }
}
