/*
 * Opens the screen registered under route key "about", without extras.
 */
package com.rallaria.router;

public class AboutActivityHelper extends ActivityHelper {
    public AboutActivityHelper() {
        super("about");
    }

}
