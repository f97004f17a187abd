/*
 * Passes the "ACTIVITY_CLOUNDSCOREDETAIL" route key and adds one int under "yun_activity_id"; the
 * setter returns this for chaining.
 */
package com.rallaria.router;

public class CloundScoreDetailActvivityHelper extends ActivityHelper {
    public CloundScoreDetailActvivityHelper() {
        super("ACTIVITY_CLOUNDSCOREDETAIL");
    }

    public CloundScoreDetailActvivityHelper withYun_activity_id(int yun_activity_id) {
        put("yun_activity_id", yun_activity_id);
        return this;
    }

}
