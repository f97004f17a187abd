/*
 * Holds one lottery record with two integer flags; unlike most of these classes it is not
 * Serializable.
 */
package cc.galdavio.youyitong.api.result.entity;

public class MyLotteryItemEntity {

    public String name;
    public String addtime;
    public String orderId;
    public int isExchange;
    public int isSend;
    public String overtime;

    /**
     * Each of these two accessors treats only the value 1 as true.
     */
    public boolean isExchange() {
        return isExchange == 1;
    }

    public boolean isSend() {
        return isSend == 1;
    }
}
