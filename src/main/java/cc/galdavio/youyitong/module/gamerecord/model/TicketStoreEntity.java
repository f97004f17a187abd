package cc.galdavio.youyitong.module.gamerecord.model;

import cc.galdavio.youyitong.model.Entity;

/**
 * Prize tickets the user holds at one store.
 */
public class TicketStoreEntity extends Entity {

    private int store_id;
    private String store_name;
    private int ticket_num;
    /**
     * Points per ticket of this store, as a decimal string ("2").
     */
    private String rate;

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(int ticket_num) {
        this.ticket_num = ticket_num;
    }

    public String getRate() {
        return rate;
    }
}
