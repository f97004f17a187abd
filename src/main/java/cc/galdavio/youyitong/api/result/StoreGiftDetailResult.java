/*
 * Carries one store gift's details; unlike PackageDetailResult it has no isLimit helper for
 * limitNum.
 */
package cc.galdavio.youyitong.api.result;

public class StoreGiftDetailResult extends BaseResult {
    public int giftId;
    public String name;
    public int paytype; // 付款方式
    public double cost;
    public String image;
    public int integral;
    public String introduction;
    public int isSeckill;
    public String exchangeDeadline;
    public String startTime;
    public String serverTime;
    public String shareLink;
    public int count;//剩下的数量
    public int limitNum;


    /**
     * True only when the flag equals 1; any other value, such as 0, gives false.
     */
    public boolean isSeckill() {
        return isSeckill == 1;
    }
}
