/*
 * Passes the "gamesort" route key to ActivityHelper and adds no values.
 */
package com.rallaria.router;

public class GameSortActivityHelper extends ActivityHelper {
    public GameSortActivityHelper() {
        super("gamesort");
    }

}
