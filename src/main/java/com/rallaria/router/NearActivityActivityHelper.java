/*
 * Binds the near_activity string; the constructor alone configures it, with no values to set.
 */
package com.rallaria.router;

public class NearActivityActivityHelper extends ActivityHelper {
    public NearActivityActivityHelper() {
        super("near_activity");
    }

}
