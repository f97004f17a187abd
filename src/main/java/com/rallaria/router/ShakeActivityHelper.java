/*
 * Helper bound to the "shake" route. It adds no extras of its own.
 */
package com.rallaria.router;

public class ShakeActivityHelper extends ActivityHelper {

    public ShakeActivityHelper() {
        super("shake");
    }
}
