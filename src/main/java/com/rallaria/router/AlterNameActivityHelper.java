/*
 * Opens the screen registered under route key "update_nick_name", without extras.
 */
package com.rallaria.router;

public class AlterNameActivityHelper extends ActivityHelper {
    public AlterNameActivityHelper() {
        super("update_nick_name");
    }

}
