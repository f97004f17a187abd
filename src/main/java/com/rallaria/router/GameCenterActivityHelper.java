/*
 * Passes the "game_center" route key to ActivityHelper and adds no values.
 */
package com.rallaria.router;

public class GameCenterActivityHelper extends ActivityHelper {
    public GameCenterActivityHelper() {
        super("game_center");
    }

}
