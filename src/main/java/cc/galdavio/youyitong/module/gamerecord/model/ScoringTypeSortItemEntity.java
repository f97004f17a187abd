/*
 * Holds one row of a model's ranking as four fields with no logic.
 */
package cc.galdavio.youyitong.module.gamerecord.model;

import cc.galdavio.youyitong.model.Entity;

/**
 * Row of a model's ranking.
 */
public class ScoringTypeSortItemEntity extends Entity {

    private String avatar;
    private String nickname;
    /**
     * ranking and ticket_num are ints that read 0 until set. Nothing here orders rows by them, so
     * their order is that of whatever list holds them.
     */
    private int ranking;
    private int ticket_num;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(int ticket_num) {
        this.ticket_num = ticket_num;
    }
}
