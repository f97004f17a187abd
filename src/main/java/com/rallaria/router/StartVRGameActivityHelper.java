/*
 * Helper bound to the "start_game" route, with no extra values.
 */
package com.rallaria.router;

public class StartVRGameActivityHelper extends ActivityHelper {

    public StartVRGameActivityHelper() {
        super("start_game");
    }
}
