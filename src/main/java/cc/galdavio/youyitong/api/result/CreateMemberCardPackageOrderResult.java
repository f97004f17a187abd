/*
 * Returns the price and order id for a member card package order.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 会员卡套餐购买
 *
 */
public class CreateMemberCardPackageOrderResult extends BaseResult {
    public double price;
    public String orderId;
}
