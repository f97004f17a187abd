/*
 * Helper bound to the "set_password" route, with no extra values.
 */
package com.rallaria.router;

public class SettingPasswordActivityHelper extends ActivityHelper {

    public SettingPasswordActivityHelper() {
        super("set_password");
    }
}
