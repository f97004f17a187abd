/*
 * Holds one coupon with deadline text and an exchange flag.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class MyCouponItemEntity implements Serializable {

    public String deadline;
    public String image;
    public String orderId;
    public int isExchange;
    public String name;

    /**
     * True only when isExchange is 1; any other value counts as not exchanged.
     */
    public boolean isExchange() {
        return isExchange == 1;
    }
}
