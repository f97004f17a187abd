/*
 * Passes the "feedback" route key and adds an int under "storeId"; the setter chains.
 */
package com.rallaria.router;

public class FeedBackActivityHelper extends ActivityHelper {
    public FeedBackActivityHelper() {
        super("feedback");
    }

    public FeedBackActivityHelper withStoreId(int storeId) {
        put("storeId", storeId);
        return this;
    }

}
