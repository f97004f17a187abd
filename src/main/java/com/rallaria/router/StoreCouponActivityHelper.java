/*
 * Helper for the "store_coupon" route. withStoreId records an int under "storeId" and returns
 * this.
 */
package com.rallaria.router;

public class StoreCouponActivityHelper extends ActivityHelper {

    public StoreCouponActivityHelper() {
        super("store_coupon");
    }

    public StoreCouponActivityHelper withStoreId(int storeId){
        put("storeId", storeId);
        return this;
    }
}
