/*
 * Passes the "coin_recharge" route key to ActivityHelper and adds no values.
 */
package com.rallaria.router;

public class CoinRechargeActivityHelper extends ActivityHelper {
    public CoinRechargeActivityHelper() {
        super("coin_recharge");
    }

}
