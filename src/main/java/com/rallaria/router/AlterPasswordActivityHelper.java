/*
 * Opens the screen registered under route key "update_password_sms", without extras.
 */
package com.rallaria.router;

public class AlterPasswordActivityHelper extends ActivityHelper {
    public AlterPasswordActivityHelper() {
        super("update_password_sms");
    }

}
