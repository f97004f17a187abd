/*
 * Carries a recharge order's id string and its price as a double.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 充值游戏币结果
 */
public class RechargeGameMoneyResult extends BaseResult {

    public double price;
    public String orderId;
}
