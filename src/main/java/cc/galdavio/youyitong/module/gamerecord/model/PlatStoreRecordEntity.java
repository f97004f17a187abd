/*
 * Holds one prize ticket record as fields only; the time stays text, and status gives the
 * direction.
 */
package cc.galdavio.youyitong.module.gamerecord.model;

import cc.galdavio.youyitong.model.Entity;

/**
 * Prize ticket record of the platform or of a store. status 1 in, 2 out.
 */
public class PlatStoreRecordEntity extends Entity {

    /**
     * Time as text, not parsed here.
     */
    private String create_time;
    /**
     * Only codes 1 and 2 are named, and any other value passes through unchecked. ticket_num
     * carries no sign, so the direction comes only from status; e.g. status 2 with ticket_num 5 is
     * five tickets out.
     */
    private int status;
    private String store_name;
    private String machine_name;
    private int ticket_num;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public int getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(int ticket_num) {
        this.ticket_num = ticket_num;
    }
}
