/*
 * Passes the "FIGHTRECORDDETAIL" route key and adds two ints, a ranking under the capitalized key
 * "Ranking" and a log id under "game_log_id".
 */
package com.rallaria.router;

public class FightRecordDetailActivityHelper extends ActivityHelper {
    public FightRecordDetailActivityHelper() {
        super("FIGHTRECORDDETAIL");
    }

    public FightRecordDetailActivityHelper withRanking(int Ranking) {
        put("Ranking", Ranking);
        return this;
    }

    public FightRecordDetailActivityHelper withGame_log_id(int game_log_id) {
        put("game_log_id", game_log_id);
        return this;
    }

}
