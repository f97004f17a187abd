/*
 * Holds one store gift with cost, integral, limit and count.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class StoreGiftItemEntity implements Serializable{

    public double cost;
    public int isSeckill;
    public String image;
    public String name;
    public String startTime;
    public int giftId;
    public int integral;
    public int limitNum;
    public int count;

    /**
     * True only when isSeckill equals 1; other values read as false.
     */
    public boolean isSeckill() {
        return isSeckill == 1;
    }
}
