/*
 * Passes the "boot_ad" route key to ActivityHelper and adds no values.
 */
package com.rallaria.router;

public class LaunchAdActivityHelper extends ActivityHelper {
    public LaunchAdActivityHelper() {
        super("boot_ad");
    }

}
