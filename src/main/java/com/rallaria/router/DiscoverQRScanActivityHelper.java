/*
 * Passes the "ACTIVITY_DISCOVER_QR_SCAN" route key to ActivityHelper and adds no values.
 */
package com.rallaria.router;

public class DiscoverQRScanActivityHelper extends ActivityHelper {
    public DiscoverQRScanActivityHelper() {
        super("ACTIVITY_DISCOVER_QR_SCAN");
    }

}
