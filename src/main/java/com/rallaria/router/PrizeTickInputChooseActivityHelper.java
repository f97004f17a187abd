/*
 * Binds the activity_prizetickinputchoose string; the constructor alone configures it, with no
 * values to set.
 */
package com.rallaria.router;

public class PrizeTickInputChooseActivityHelper extends ActivityHelper {
    public PrizeTickInputChooseActivityHelper() {
        super("activity_prizetickinputchoose");
    }

}
