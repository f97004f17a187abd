/*
 * Helper for the "store_package" route. withStoreId stores an int under "storeId" and returns
 * this.
 */
package com.rallaria.router;

public class StorePackageActivityHelper extends ActivityHelper {

    public StorePackageActivityHelper() {
        super("store_package");
    }

    public StorePackageActivityHelper withStoreId(int storeId){
        put("storeId", storeId);
        return this;
    }
}
