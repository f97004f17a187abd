/*
 * Opens the screen registered under route key "setting", without extras.
 */
package com.rallaria.router;

public class SettingActivityHelper extends ActivityHelper {
    public SettingActivityHelper() {
        super("setting");
    }

}
