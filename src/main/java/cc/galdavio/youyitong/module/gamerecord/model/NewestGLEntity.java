/*
 * Holds one page of the newest game records. The entries come from the ListBean base, typed as the
 * nested GameRecordItemEntity, and totalcount holds a count kept next to them. Each entry
 * describes a single played game (its log id, store and model names, model image, ticket count,
 * time, placing and pattern) through plain getters and setters. There are no checks or defaults,
 * so unset strings stay null and unset numbers stay 0.
 */
package cc.galdavio.youyitong.module.gamerecord.model;

import cc.galdavio.youyitong.module.basemodel.ListBean;

/**
 * 游戏记录最新列表
 */

public class NewestGLEntity extends ListBean<NewestGLEntity.GameRecordItemEntity> {

    /**
     * Set on its own, apart from the entries; nothing here ties it to how many entries the page
     * holds.
     */
    private int totalcount;
    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    /**
     * A static nested type, so entries can be built without a NewestGLEntity instance. Its
     * game_log_id is the same kind of int that GameRecordDetailPresenter.gameRecordDetail takes.
     */
    public static class GameRecordItemEntity {

        private int game_log_id;
        private String store_name;
        private String model_name;
        private int ticket_num;
        private String time;
        private int s_id;
        private String model;
        private String model_img;
        private int Ranking;
        private String PatternType;
        private String PatternName;

        public int getGame_log_id() {
            return game_log_id;
        }

        public void setGame_log_id(int game_log_id) {
            this.game_log_id = game_log_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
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

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getModel_img() {
            return model_img;
        }

        public void setModel_img(String model_img) {
            this.model_img = model_img;
        }

        public int getRanking() {
            return Ranking;
        }

        public void setRanking(int Ranking) {
            this.Ranking = Ranking;
        }

        public String getPatternType() {
            return PatternType;
        }

        public void setPatternType(String PatternType) {
            this.PatternType = PatternType;
        }

        public String getPatternName() {
            return PatternName;
        }

        public void setPatternName(String PatternName) {
            this.PatternName = PatternName;
        }
    }


}
