/*
 * Passes the "change_city" route key to ActivityHelper and adds no values.
 */
package com.rallaria.router;

public class ChangeCityActivityHelper extends ActivityHelper {
    public ChangeCityActivityHelper() {
        super("change_city");
    }

}
