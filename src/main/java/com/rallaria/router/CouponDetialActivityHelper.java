/*
 * Passes the "coupon_detail" route key and adds five int values: a type, coupon id, ticket id,
 * store id and receive marker, each through a chainable setter.
 */
package com.rallaria.router;

public class CouponDetialActivityHelper extends ActivityHelper {
    public CouponDetialActivityHelper() {
        super("coupon_detail");
    }

    public CouponDetialActivityHelper withType(int type) {
        put("type", type);
        return this;
    }

    public CouponDetialActivityHelper withCouponId(int couponId) {
        put("couponId", couponId);
        return this;
    }

    public CouponDetialActivityHelper withTicketId(int ticketId) {
        put("ticketId", ticketId);
        return this;
    }

    public CouponDetialActivityHelper withStoreId(int storeId) {
        put("storeId", storeId);
        return this;
    }

    /**
     * The receive marker is an int rather than a boolean, unlike the flags in
     * BaseWebActivityHelper.
     */
    public CouponDetialActivityHelper withIsReceive(int isReceive) {
        put("isReceive", isReceive);
        return this;
    }

}
