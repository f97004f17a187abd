/*
 * Passes the "integral_discount" route key and adds a price as a double under "price".
 */
package com.rallaria.router;

public class DeductionIntegralActivityHelper extends ActivityHelper {
    public DeductionIntegralActivityHelper() {
        super("integral_discount");
    }

    public DeductionIntegralActivityHelper withPrice(double price) {
        put("price", price);
        return this;
    }

}
