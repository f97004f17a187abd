/*
 * Passes the "gamesortname" route key and adds a string stored under "model"; the setter chains.
 */
package com.rallaria.router;

public class GameSortNameActivityHelper extends ActivityHelper {
    public GameSortNameActivityHelper() {
        super("gamesortname");
    }

    public GameSortNameActivityHelper withModel(String model) {
        put("model", model);
        return this;
    }

}
