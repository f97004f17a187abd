/*
 * Binds the message_center string; the constructor alone configures it, with no values to set.
 */
package com.rallaria.router;

public class MymessageActivityHelper extends ActivityHelper {
    public MymessageActivityHelper() {
        super("message_center");
    }

}
