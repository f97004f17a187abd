/*
 * Binds the more_coupon string; the constructor alone configures it, with no values to set.
 */
package com.rallaria.router;

public class MoreCouponActivityHelper extends ActivityHelper {
    public MoreCouponActivityHelper() {
        super("more_coupon");
    }

}
