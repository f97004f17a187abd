/*
 * Passes the "choose_store" route key; withStoreId stores its int under "chooseByStoreId", not
 * "storeId".
 */
package com.rallaria.router;

public class ChooseStoreActivityHelper extends ActivityHelper {
    public ChooseStoreActivityHelper() {
        super("choose_store");
    }

    public ChooseStoreActivityHelper withStoreId(int chooseByStoreId) {
        put("chooseByStoreId", chooseByStoreId);
        return this;
    }

}
