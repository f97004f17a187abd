/*
 * Holds one platform gift order; this class does not implement Serializable.
 */
package cc.galdavio.youyitong.api.result.entity;

public class MyPlatformGiftOrderItenEntity {

    public double price;
    public String deadline;
    public String name;
    public String addtime;
    public String orderId;
    public String image;
    public int isSend;
    public int integral;
    public int count;
    public int giftId;
    public int paytype;

    /**
     * True only when isSend equals 1, so 1 gives true and 0 gives false.
     */
    public boolean isSend() {
        return isSend == 1;
    }

}
