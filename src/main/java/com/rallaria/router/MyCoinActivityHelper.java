/*
 * Binds the my_coin string; the constructor alone configures it, with no values to set.
 */
package com.rallaria.router;

public class MyCoinActivityHelper extends ActivityHelper {
    public MyCoinActivityHelper() {
        super("my_coin");
    }

}
