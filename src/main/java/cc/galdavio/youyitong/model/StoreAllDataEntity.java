/*
 * Gathers the data for one store in a single object: its detail record, banners, activities,
 * coupons, packages and VIP packages. The detail object and each list are held by reference as set
 * and stay null until set. No member copies, filters or orders the lists.
 */
package cc.galdavio.youyitong.model;

import java.util.List;

public class StoreAllDataEntity extends Entity {
    /**
     * The only non-list member; callers reading store fields must null-check it just like the
     * lists.
     */
    private StoreDetailEntity storeDetailEntity;
    private List<BannerEntity> banners;
    private List<ActivityInformationEntity> activitys;
    private List<CouponDetailEntity> storeCoupons;
    private List<StorePackageEntity> storePackages;
    /**
     * Separate from storePackages, and nothing here keeps the two lists disjoint or in step.
     */
    private List<VipPackageEntity> storeVipPackages;

    public StoreDetailEntity getStoreDetailEntity() {
        return storeDetailEntity;
    }

    public void setStoreDetailEntity(StoreDetailEntity storeDetailEntity) {
        this.storeDetailEntity = storeDetailEntity;
    }

    public List<BannerEntity> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    public List<ActivityInformationEntity> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<ActivityInformationEntity> activitys) {
        this.activitys = activitys;
    }

    public List<CouponDetailEntity> getStoreCoupons() {
        return storeCoupons;
    }

    public void setStoreCoupons(List<CouponDetailEntity> storeCoupons) {
        this.storeCoupons = storeCoupons;
    }

    public List<StorePackageEntity> getStorePackages() {
        return storePackages;
    }

    public void setStorePackages(List<StorePackageEntity> storePackages) {
        this.storePackages = storePackages;
    }

    public List<VipPackageEntity> getStoreVipPackages() {
        return storeVipPackages;
    }

    public void setStoreVipPackages(List<VipPackageEntity> storeVipPackages) {
        this.storeVipPackages = storeVipPackages;
    }
}
