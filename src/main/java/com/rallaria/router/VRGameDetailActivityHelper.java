/*
 * Helper for the "vr_game_detail" route. Two chainable setters record an int store id under
 * "storeId" and an int game id under "gameId".
 */
package com.rallaria.router;

public class VRGameDetailActivityHelper extends ActivityHelper {

    public VRGameDetailActivityHelper() {
        super("vr_game_detail");
    }

    public VRGameDetailActivityHelper withStoreId(int storeId){
        put("storeId", storeId);
        return this;
    }

    public VRGameDetailActivityHelper withGameId(int gameId){
        put("gameId", gameId);
        return this;
    }
}
