/*
 * Helper for the "vr_order" route. withOrderId stores an int under "orderId" and returns the
 * helper.
 */
package com.rallaria.router;

public class VROrderDetailActivityHelper extends ActivityHelper {

    public VROrderDetailActivityHelper() {
        super("vr_order");
    }

    public VROrderDetailActivityHelper withOrderId(int orderId){
        put("orderId", orderId);
        return this;
    }
}
