/*
 * Opens the screen registered under route key "login", without extras.
 */
package com.rallaria.router;

public class LoginActivityHelper extends ActivityHelper {
    public LoginActivityHelper() {
        super("login");
    }

}
