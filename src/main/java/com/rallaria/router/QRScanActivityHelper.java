/*
 * Opens the screen registered under route key "qr_scan", without extras.
 */
package com.rallaria.router;

public class QRScanActivityHelper extends ActivityHelper {
    public QRScanActivityHelper() {
        super("qr_scan");
    }

}
