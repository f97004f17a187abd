/*
 * Binds the my_intefral string; the constructor alone configures it, with no values to set.
 */
package com.rallaria.router;

public class MyIntegralActivityHelper extends ActivityHelper {
    public MyIntegralActivityHelper() {
        super("my_intefral");
    }

}
