/*
 * Passes an order number string under the key orderNo to the payment_failure helper, returning
 * this.
 */
package com.rallaria.router;

public class PayFailureActivityHelper extends ActivityHelper {
    public PayFailureActivityHelper() {
        super("payment_failure");
    }

    public PayFailureActivityHelper withOrderNo(String value) {
        put("orderNo", value);
        return this;
    }

}
