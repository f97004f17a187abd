/*
 * Helper for the "store_detail" route. withStoreId puts an int under "storeId" and returns the
 * helper.
 */
package com.rallaria.router;

public class StoreDetailActivityHelper extends ActivityHelper {

    public StoreDetailActivityHelper() {
        super("store_detail");
    }

    public StoreDetailActivityHelper withStoreId(int storeId){
        put("storeId", storeId);
        return this;
    }
}
