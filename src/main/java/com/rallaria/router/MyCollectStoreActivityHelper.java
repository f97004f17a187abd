/*
 * Binds the my_collect string; the constructor alone configures it, with no values to set.
 */
package com.rallaria.router;

public class MyCollectStoreActivityHelper extends ActivityHelper {
    public MyCollectStoreActivityHelper() {
        super("my_collect");
    }

}
