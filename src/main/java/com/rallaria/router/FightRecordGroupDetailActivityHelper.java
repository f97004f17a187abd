/*
 * Passes the "FIGHTRECORDGROUPDETAIL" route key and adds the same "Ranking" and "game_log_id" int
 * keys as FightRecordDetailActivityHelper; only the route key differs.
 */
package com.rallaria.router;

public class FightRecordGroupDetailActivityHelper extends ActivityHelper {
    public FightRecordGroupDetailActivityHelper() {
        super("FIGHTRECORDGROUPDETAIL");
    }

    public FightRecordGroupDetailActivityHelper withRanking(int Ranking) {
        put("Ranking", Ranking);
        return this;
    }

    public FightRecordGroupDetailActivityHelper withGame_log_id(int game_log_id) {
        put("game_log_id", game_log_id);
        return this;
    }

}
