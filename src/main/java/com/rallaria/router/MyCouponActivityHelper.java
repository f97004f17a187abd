/*
 * Binds the my_coupon string; the constructor alone configures it, with no values to set.
 */
package com.rallaria.router;

public class MyCouponActivityHelper extends ActivityHelper {
    public MyCouponActivityHelper() {
        super("my_coupon");
    }

}
