/*
 * Holds one prize entry of a score activity as plain get/set fields. ActivityPriceAdapter writes
 * its rank and item name into one list row, and the detail entity carries a list of these entries.
 */
package cc.galdavio.youyitong.module.cloundscore;

import cc.galdavio.youyitong.model.Entity;

public class ActivityPrizeEntity extends Entity {
    private String rank;
    private String item_name;
    private int    num;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
