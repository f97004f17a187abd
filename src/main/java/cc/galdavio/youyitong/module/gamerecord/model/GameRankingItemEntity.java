/*
 * Carries one row of a game's ranking list: the place reached, the game log it belongs to, a
 * ticket count and a time kept as text. GameSortNamePresenter receives pages of these rows inside
 * a SecondBaseListResult and passes them to its view unchanged.
 */
package cc.galdavio.youyitong.module.gamerecord.model;

import cc.galdavio.youyitong.model.Entity;

/**
 * 描述：游戏名次记录
 */
public class GameRankingItemEntity extends Entity {

    private int Ranking;
    private int game_log_id;
    private int ticket_num;
    private String time;


    public int getRanking() {
        return Ranking;
    }

    public void setRanking(int Ranking) {
        this.Ranking = Ranking;
    }

    public int getGame_log_id() {
        return game_log_id;
    }

    public void setGame_log_id(int game_log_id) {
        this.game_log_id = game_log_id;
    }

    public int getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(int ticket_num) {
        this.ticket_num = ticket_num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
