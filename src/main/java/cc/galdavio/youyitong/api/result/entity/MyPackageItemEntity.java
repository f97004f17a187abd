/*
 * Holds one owned package order with price, count, pay type, dates, image and two integer flags.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class MyPackageItemEntity implements Serializable {

    public double price;
    public int count;
    public int paytype;
    public String deadline;
    public String name;
    public String addtime;
    public String orderId;
    public String image;
    public int isExchange;
    public int goodsId;
    public int isSeckill;

    /**
     * True only when isExchange is 1; isSeckill has no accessor and stays a raw int.
     */
    public boolean isExchange() {
        return isExchange == 1;
    }
}
