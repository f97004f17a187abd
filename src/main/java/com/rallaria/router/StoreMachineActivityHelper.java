/*
 * Helper for the "store_machine" route that records a store id and a store name as chainable
 * extras.
 */
package com.rallaria.router;

public class StoreMachineActivityHelper extends ActivityHelper {

    public StoreMachineActivityHelper() {
        super("store_machine");
    }

    /**
     * Writes under "chooseByStoreId", not "storeId", so a reader of this extra must use that key.
     */
    public StoreMachineActivityHelper withStoreId(int storeId){
        put("chooseByStoreId", storeId);
        return this;
    }

    public StoreMachineActivityHelper withStorename(String storename){
        put("storename", storename);
        return this;
    }
}
