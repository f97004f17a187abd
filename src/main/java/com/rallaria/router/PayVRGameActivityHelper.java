/*
 * Collects a game name, an int order id and a double price for the vr_pay_vrgame helper. Each
 * value is stored through put, and each setter returns this for chaining.
 */
package com.rallaria.router;

public class PayVRGameActivityHelper extends ActivityHelper {
    public PayVRGameActivityHelper() {
        super("vr_pay_vrgame");
    }

    public PayVRGameActivityHelper withGameName(String value) {
        put("gameName", value);
        return this;
    }

    public PayVRGameActivityHelper withOrderId(int value) {
        put("orderId", value);
        return this;
    }

    public PayVRGameActivityHelper withPrice(double value) {
        put("price", value);
        return this;
    }

}
