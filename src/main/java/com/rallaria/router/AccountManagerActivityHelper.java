/*
 * Opens the screen registered under route key "account_manager", without extras.
 */
package com.rallaria.router;

public class AccountManagerActivityHelper extends ActivityHelper {
    public AccountManagerActivityHelper() {
        super("account_manager");
    }

}
