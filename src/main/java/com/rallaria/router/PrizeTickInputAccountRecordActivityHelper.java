/*
 * Binds the prizetickinputaccountrecord string; the constructor alone configures it, with no
 * values to set.
 */
package com.rallaria.router;

public class PrizeTickInputAccountRecordActivityHelper extends ActivityHelper {
    public PrizeTickInputAccountRecordActivityHelper() {
        super("prizetickinputaccountrecord");
    }

}
