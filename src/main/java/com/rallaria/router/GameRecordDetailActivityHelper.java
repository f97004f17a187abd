/*
 * Passes the "GAMERECORDDETAIL" route key and adds an int under "game_log_id", as the fight-record
 * helpers do.
 */
package com.rallaria.router;

public class GameRecordDetailActivityHelper extends ActivityHelper {
    public GameRecordDetailActivityHelper() {
        super("GAMERECORDDETAIL");
    }

    public GameRecordDetailActivityHelper withGame_log_id(int game_log_id) {
        put("game_log_id", game_log_id);
        return this;
    }

}
