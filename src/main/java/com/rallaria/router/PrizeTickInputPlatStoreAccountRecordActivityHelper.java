/*
 * Collects two ints, orgin and store_id, for the activity_prizetickinputplatstoreaccountrecord
 * helper. Each is put under its own key, and each setter returns this for chaining.
 */
package com.rallaria.router;

public class PrizeTickInputPlatStoreAccountRecordActivityHelper extends ActivityHelper {
    public PrizeTickInputPlatStoreAccountRecordActivityHelper() {
        super("activity_prizetickinputplatstoreaccountrecord");
    }

    public PrizeTickInputPlatStoreAccountRecordActivityHelper withOrgin(int value) {
        put("orgin", value);
        return this;
    }

    /**
     * This key is store_id, with an underscore, unlike the storeId key used by other helpers.
     */
    public PrizeTickInputPlatStoreAccountRecordActivityHelper withStore_id(int value) {
        put("store_id", value);
        return this;
    }

}
