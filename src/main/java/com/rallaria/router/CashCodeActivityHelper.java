/*
 * Passes the "cash_code" route key and adds two strings, an order number under "OrderNo" and an
 * id, through chainable setters.
 */
package com.rallaria.router;

public class CashCodeActivityHelper extends ActivityHelper {
    public CashCodeActivityHelper() {
        super("cash_code");
    }

    public CashCodeActivityHelper withOrderNo(String OrderNo) {
        put("OrderNo", OrderNo);
        return this;
    }

    public CashCodeActivityHelper withId(String id) {
        put("id", id);
        return this;
    }

}
