/*
 * Row for a sectioned list: it is either a header carrying a title string or an item wrapping one
 * CouponDetailEntity, fixed by which constructor is called.
 */
package cc.galdavio.youyitong.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CouponVoucherEntity extends SectionEntity<CouponDetailEntity>{

    /**
     * @param isHeader 是否是Header
     * @param header   Header名称
     */
    public CouponVoucherEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CouponVoucherEntity(CouponDetailEntity couponDetailEntity) {
        super(couponDetailEntity);
    }
}
