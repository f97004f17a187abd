/*
 * Opens the screen registered under route key "update_mobile", without extras.
 */
package com.rallaria.router;

public class AlterMobileActivityHelper extends ActivityHelper {
    public AlterMobileActivityHelper() {
        super("update_mobile");
    }

}
