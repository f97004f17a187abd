package cc.galdavio.youyitong.api.result;

/**
 * Member card details. Points and the three balances are doubles, while ticket and coupon counts
 * are ints.
 */
public class MemberCardInfoResult extends BaseResult {
    public String cardNo; //卡号
    public String memNo; // 编号
    public String validityPeriod; // 有效期
    public int admissionTicket; // 入场券
    public int coupon; // 优惠券
    public String cardName; // 名称
    public String tel; // 电话
    public String birth; // 生日
    /**
     * Points and balances are doubles, so they hold binary fractions: 0.1 + 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    public double score; //积分
    public double coinBal; //金币
    public double giveCoin; //赠送余额
    public double tickBal; //团票余额
}
