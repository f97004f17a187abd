/*
 * Passes the "choose_cash_coupon" route key and adds a coupon list as a JSON string and the
 * selected coupon id as an int; the setters chain.
 */
package com.rallaria.router;

public class ChooseCashCouponActivityHelper extends ActivityHelper {
    public ChooseCashCouponActivityHelper() {
        super("choose_cash_coupon");
    }

    public ChooseCashCouponActivityHelper withJsonList(String jsonList) {
        put("jsonList", jsonList);
        return this;
    }

    public ChooseCashCouponActivityHelper withSelectedCouponId(int selectedCouponId) {
        put("selectedCouponId", selectedCouponId);
        return this;
    }

}
