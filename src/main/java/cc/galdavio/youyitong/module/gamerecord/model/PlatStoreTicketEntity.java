/*
 * Holds ticket counts for the platform and for stores, the platform rate as text, and a list of
 * TicketStoreEntity entries. Values are stored exactly as given, with no checks or conversion.
 */
package cc.galdavio.youyitong.module.gamerecord.model;

import cc.galdavio.youyitong.model.Entity;

import java.util.List;

public class PlatStoreTicketEntity extends Entity {

    private int plat_ticket_num;
    private int store_ticket_num;
    /**
     * Points per platform ticket, as a decimal string ("0.5"); TickeyToScoreActivity takes it as its rate.
     */
    private String plat_rate;
    /**
     * Null until set. Nothing here keeps the size of this list in step with store_ticket_num.
     */
    private List<TicketStoreEntity> store_list;

    public int getPlat_ticket_num() {
        return plat_ticket_num;
    }

    public void setPlat_ticket_num(int plat_ticket_num) {
        this.plat_ticket_num = plat_ticket_num;
    }

    public int getStore_ticket_num() {
        return store_ticket_num;
    }

    public void setStore_ticket_num(int store_ticket_num) {
        this.store_ticket_num = store_ticket_num;
    }

    public String getPlat_rate() {
        return plat_rate;
    }

    public List<TicketStoreEntity> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<TicketStoreEntity> store_list) {
        this.store_list = store_list;
    }

}
