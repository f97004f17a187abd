/*
 * Passes the "ACTIVITY_COINPAYSUCCESS" route key and adds an int under "order_id", the same key
 * the result-back helper uses.
 */
package com.rallaria.router;

public class CoinPaySuccessActivityHelper extends ActivityHelper {
    public CoinPaySuccessActivityHelper() {
        super("ACTIVITY_COINPAYSUCCESS");
    }

    public CoinPaySuccessActivityHelper withOrder_id(int order_id) {
        put("order_id", order_id);
        return this;
    }

}
