/*
 * Opens the screen registered under route key "add_member_cark", without extras.
 */
package com.rallaria.router;

public class AddMemberCardActivityHelper extends ActivityHelper {
    public AddMemberCardActivityHelper() {
        super("add_member_cark");
    }

}
