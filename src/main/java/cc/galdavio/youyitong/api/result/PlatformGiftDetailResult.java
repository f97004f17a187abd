/*
 * Carries one platform gift's fields; unlike StoreGiftDetailResult, isLimited and limitNum stay
 * raw integers with no boolean helper.
 */
package cc.galdavio.youyitong.api.result;

public class PlatformGiftDetailResult extends BaseResult {
    public int giftId;
    public String name;
    public String image;
    public int integral;
    public String introduction;
    public int isLimited;
    public String startTime;
    public int limitNum;
    public String exchangeDeadline;
}
