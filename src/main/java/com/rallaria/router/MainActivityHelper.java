/*
 * Opens the screen registered under route key "main", without extras.
 */
package com.rallaria.router;

public class MainActivityHelper extends ActivityHelper {
    public MainActivityHelper() {
        super("main");
    }

}
