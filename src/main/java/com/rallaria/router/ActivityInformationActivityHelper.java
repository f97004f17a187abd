/*
 * Opens route key "store_information"; withStoreId adds an int extra "storeId" and returns this
 * for chaining.
 */
package com.rallaria.router;

public class ActivityInformationActivityHelper extends ActivityHelper {
    public ActivityInformationActivityHelper() {
        super("store_information");
    }

    public ActivityInformationActivityHelper withStoreId(int storeId) {
        put("storeId", storeId);
        return this;
    }

}
