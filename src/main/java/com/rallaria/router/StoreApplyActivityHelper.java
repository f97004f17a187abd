/*
 * Helper for the "store_apply" route. withCouponId records a String under "couponId" and returns
 * this.
 */
package com.rallaria.router;

public class StoreApplyActivityHelper extends ActivityHelper {

    public StoreApplyActivityHelper() {
        super("store_apply");
    }

    public StoreApplyActivityHelper withCouponId(String couponId){
        put("couponId", couponId);
        return this;
    }
}
