/*
 * Helper for the "store_gallery" route. withStoreId puts the int under "chooseByStoreId", the same
 * key the store machine helper uses.
 */
package com.rallaria.router;

public class StorePhotoActivityHelper extends ActivityHelper {

    public StorePhotoActivityHelper() {
        super("store_gallery");
    }

    public StorePhotoActivityHelper withStoreId(int storeId){
        put("chooseByStoreId", storeId);
        return this;
    }
}
