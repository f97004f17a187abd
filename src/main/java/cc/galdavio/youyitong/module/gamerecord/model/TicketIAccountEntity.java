/*
 * A page of prize-ticket records. ListBean is parameterised with the nested item type, so its list
 * holds TicketIAccountItemEntity objects. Each item carries the time as text, s_name, model_name,
 * a ticket count and a status code.
 */
package cc.galdavio.youyitong.module.gamerecord.model;

import cc.galdavio.youyitong.module.basemodel.ListBean;

/**
 * Prize ticket records of the user.
 */
public class TicketIAccountEntity extends ListBean<TicketIAccountEntity.TicketIAccountItemEntity> {

    /**
     * One prize ticket record. status 1 in, 2 out.
     */
    public static class TicketIAccountItemEntity {

        /**
         * Kept as the string the server sends; it is not parsed into a date here.
         */
        private String create_time;
        private String s_name;
        private String model_name;
        /**
         * The count of tickets in this record; whether it was won or given out is read from
         * status.
         */
        private int num;
        private int status;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
