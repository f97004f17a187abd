/*
 * Models one cell of a multi-type list through the adapter library's MultiItemEntity, where
 * getItemType selects the view type and getSpanSize returns the span stored with the cell. Each
 * constructor sets itemType and spanSize plus exactly one payload: a member card package, a
 * coupon, a store package or a type string. The other payloads stay null. A reader therefore uses
 * getItemType to decide which getter holds data.
 */
package cc.galdavio.youyitong.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StoreEntity implements MultiItemEntity {


    /**
     * The size constants pair by name with the item type codes below. Constructors take itemType
     * and spanSize independently, so the caller must pass a matching pair, such as STORECOMBO with
     * STORECOMBO_SIZE 1.
     */
    public static final int TSTOREVOUCHER_SIZE = 1;
    public static final int NSTORECARK_SIZE = 2;
    public static final int STORECOMBO_SIZE = 1;
    public static final int HEAD_SIZE = 2;
    public final static int STOREVOUCHER = 2;
    public final static int STORECOMBO = 3;
    public final static int NSTORECARK = 4;
    public final static int HEAD = 1;
    /**
     * store vip
     */
    private NemberCarkPackageEntity nemberCarkPackageEntity;
    /**
     * store coupon
     */
    private CouponDetailEntity storeCouponEntity;
    /**
     * store combo
     */
    private StorePackageEntity storePackageEntity;

    private String type;
    private int itemType;
    /**
     * span Size
     */
    private int spanSize;

    /**
     * The four constructors differ only in the type of the second parameter. Passing a bare null
     * there does not compile without a cast.
     */
    public StoreEntity(int itemType, NemberCarkPackageEntity nemberCarkPackageEntity, int spanSize) {
        this.itemType = itemType;
        this.nemberCarkPackageEntity = nemberCarkPackageEntity;
        this.spanSize = spanSize;

    }

    public StoreEntity(int itemType, CouponDetailEntity storeCouponEntity, int spanSize) {
        this.itemType = itemType;
        this.storeCouponEntity = storeCouponEntity;
        this.spanSize = spanSize;
    }

    public StoreEntity(int itemType, StorePackageEntity storePackageEntity, int spanSize) {

        this.itemType = itemType;
        this.storePackageEntity = storePackageEntity;
        this.spanSize = spanSize;
    }

    /**
     * The only constructor that sets type; every payload getter returns null for an entity built
     * this way.
     */
    public StoreEntity(int itemType, String type, int spanSize) {
        this.itemType = itemType;
        this.type = type;
        this.spanSize = spanSize;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public NemberCarkPackageEntity getNemberCarkPackageEntity() {
        return nemberCarkPackageEntity;
    }

    public void setNemberCarkPackageEntity(NemberCarkPackageEntity nemberCarkPackageEntity) {
        this.nemberCarkPackageEntity = nemberCarkPackageEntity;
    }

    public CouponDetailEntity getStoreCouponEntity() {
        return storeCouponEntity;
    }

    public void setStoreCouponEntity(CouponDetailEntity storeCouponEntity) {
        this.storeCouponEntity = storeCouponEntity;
    }

    public StorePackageEntity getStorePackageEntity() {
        return storePackageEntity;
    }

    public void setStorePackageEntity(StorePackageEntity storePackageEntity) {
        this.storePackageEntity = storePackageEntity;
    }
}
