/*
 * Event object that pairs a game ranking entry with its rank number for connect mode, exposing
 * both through plain getters and setters.
 */
package cc.galdavio.youyitong.module.eb_events;

import cc.galdavio.youyitong.module.gamerecord.model.GameRankingItemEntity;

public class ConnectModeGameRankingItemEntityEvent {

    GameRankingItemEntity gameRankingItemEntity;
    /**
     * Rank number held with the entry; the constructor and setter write it directly, with no range
     * check.
     */
    int Ranking;

    public ConnectModeGameRankingItemEntityEvent(GameRankingItemEntity gameRankingItemEntity, int ranking) {
        this.gameRankingItemEntity = gameRankingItemEntity;
        Ranking = ranking;
    }

    public GameRankingItemEntity getGameRankingItemEntity() {
        return gameRankingItemEntity;
    }

    public void setGameRankingItemEntity(GameRankingItemEntity gameRankingItemEntity) {
        this.gameRankingItemEntity = gameRankingItemEntity;
    }

    public int getRanking() {
        return Ranking;
    }

    public void setRanking(int ranking) {
        Ranking = ranking;
    }
}
