/*
 * Opens the screen registered under route key "activity_detail", without extras.
 */
package com.rallaria.router;

public class ActivityDetailActivityHelper extends ActivityHelper {
    public ActivityDetailActivityHelper() {
        super("activity_detail");
    }

}
