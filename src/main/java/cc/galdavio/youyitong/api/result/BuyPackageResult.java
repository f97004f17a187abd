/*
 * Returns the price and order id after buying a package, plus the status code.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 购买套餐
 *
 */
public class BuyPackageResult extends BaseResult {
    public double price;
    public String orderId;
}
