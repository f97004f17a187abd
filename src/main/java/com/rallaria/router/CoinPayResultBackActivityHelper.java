/*
 * Passes the "ACTIVITY_COINPAYRESULTBACK" route key and adds one int order id under "order_id".
 */
package com.rallaria.router;

public class CoinPayResultBackActivityHelper extends ActivityHelper {
    public CoinPayResultBackActivityHelper() {
        super("ACTIVITY_COINPAYRESULTBACK");
    }

    public CoinPayResultBackActivityHelper withOrder_id(int order_id) {
        put("order_id", order_id);
        return this;
    }

}
