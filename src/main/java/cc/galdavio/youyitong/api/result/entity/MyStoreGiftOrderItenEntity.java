/*
 * Holds one store gift order with store id, price, integral and flags; it does not implement
 * Serializable.
 */
package cc.galdavio.youyitong.api.result.entity;

public class MyStoreGiftOrderItenEntity {

    public int giftId;
    public String deadline;
    public String name;
    public String addtime;
    public String orderId;
    public String image;
    public int storeId;
    public int isExchange;
    public double price;
    public int integral;
    public int paytype;
    public int count;
    public int isSeckill;

    /**
     * Only isExchange equal to 1 yields true; isSeckill has no accessor and stays a raw int.
     */
    public boolean isExchange() {
        return isExchange == 1;
    }
}
