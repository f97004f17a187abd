/*
 * Passes the "ACTIVITY_COINPAYQRSCAN" route key to ActivityHelper and adds no values.
 */
package com.rallaria.router;

public class CoinPayQRScanActivityHelper extends ActivityHelper {
    public CoinPayQRScanActivityHelper() {
        super("ACTIVITY_COINPAYQRSCAN");
    }

}
