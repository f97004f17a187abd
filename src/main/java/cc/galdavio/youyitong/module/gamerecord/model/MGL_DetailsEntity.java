/*
 * Holds the detail of one game log as plain fields: where it was played, the mode, the user's own
 * place and tickets, a per-player ranking in RankingBean rows, and a team ranking. isSingleFight
 * is the only logic here, and it decides the kind of game from the team list alone.
 */
package cc.galdavio.youyitong.module.gamerecord.model;

import java.util.List;

/**
 * Detail of one game log: the user's result, the player ranking and, for team games, the team ranking.
 */
public class MGL_DetailsEntity {

    private String model_name;
    private String store_name;
    private String store_address;
    private String PatternName;
    /**
     * Kept as text as sent; nothing here parses it.
     */
    private String time;
    private int ticket_num;
    /**
     * Ranking and ticket_num are the user's own result, while RankingList holds every player's;
     * RankingBean repeats the same two names for each player.
     */
    private int Ranking;
    private String as_name;
    private List<RankingBean> RankingList;
    /**
     * Team rows, each a GroupFightBean. If this is left null or empty, isSingleFight counts the
     * game as a single fight.
     */
    private List<GroupFightBean> TeamRankingList;

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getPatternName() {
        return PatternName;
    }

    public void setPatternName(String PatternName) {
        this.PatternName = PatternName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(int ticket_num) {
        this.ticket_num = ticket_num;
    }

    public int getRanking() {
        return Ranking;
    }

    public void setRanking(int Ranking) {
        this.Ranking = Ranking;
    }

    public String getAs_name() {
        return as_name;
    }

    public void setAs_name(String as_name) {
        this.as_name = as_name;
    }

    public List<RankingBean> getRankingList() {
        return RankingList;
    }

    public void setRankingList(List<RankingBean> RankingList) {
        this.RankingList = RankingList;
    }

    public List<GroupFightBean> getTeamRankingList() {
        return TeamRankingList;
    }

    public void setTeamRankingList(List<GroupFightBean> TeamRankingList) {
        this.TeamRankingList = TeamRankingList;
    }

    /**
     * A game without team rankings is a single fight.
     */
    public boolean isSingleFight() {
        // Null is checked before isEmpty so that a missing list does not throw. A null list or one
        // with 0 rows gives true; a list of 2 teams gives false.
        return TeamRankingList == null || TeamRankingList.isEmpty();
    }

    /**
     * A player's place in the game.
     */
    public static class RankingBean {

        /**
         * Id of the player as an int, 0 until it is set.
         */
        private int u_id;
        private String nickname;
        private String avatar;
        /**
         * Place and tickets of this player, each 0 until set; nothing here checks that they match
         * the order of RankingList.
         */
        private int Ranking;
        private int ticket_num;

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getRanking() {
            return Ranking;
        }

        public void setRanking(int Ranking) {
            this.Ranking = Ranking;
        }

        public int getTicket_num() {
            return ticket_num;
        }

        public void setTicket_num(int ticket_num) {
            this.ticket_num = ticket_num;
        }
    }
}
