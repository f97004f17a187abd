/*
 * Passes the "ACTIVITY_CLOUNDSCORE" route key to ActivityHelper and adds no values.
 */
package com.rallaria.router;

public class CloundScoreActvivityHelper extends ActivityHelper {
    public CloundScoreActvivityHelper() {
        super("ACTIVITY_CLOUNDSCORE");
    }

}
