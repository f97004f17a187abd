/*
 * Carries one package's details, with isSeckill and limitNum each read through a boolean helper.
 */
package cc.galdavio.youyitong.api.result;

//加油包 => 详情
public class PackageDetailResult extends BaseResult {
    public int goodsId;
    public String name;
    public double price;
    public String give_coupon;
    public int give_scores;
    public String description;
    public String image;
    public int isSeckill;
    public String exchangeDeadline;
    public String startTime;
    public String serverTime;
    public int count;
    public String desc;
    public int limitNum;



    public String shareLink; // 分享链接

    /**
     * True only for a flag of exactly 1; 0 or 2 give false.
     */
    public boolean isSeckill() {
        return isSeckill == 1;
    }

    /**
     * A limitNum of 3 gives true; 0 or any negative value gives false.
     */
    public boolean isLimit() { //是否有限制
        if (limitNum > 0) {
            return true;
        }
        return false;
    }
}
