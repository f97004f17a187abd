/*
 * Passes the "choose_discoupon_coupon" route key and uses the same "jsonList" and
 * "selectedCouponId" keys as ChooseCashCouponActivityHelper, so both routes carry identically
 * named values.
 */
package com.rallaria.router;

public class ChooseDiscountCouponActivityHelper extends ActivityHelper {
    public ChooseDiscountCouponActivityHelper() {
        super("choose_discoupon_coupon");
    }

    public ChooseDiscountCouponActivityHelper withJsonList(String jsonList) {
        put("jsonList", jsonList);
        return this;
    }

    public ChooseDiscountCouponActivityHelper withSelectedCouponId(int selectedCouponId) {
        put("selectedCouponId", selectedCouponId);
        return this;
    }

}
