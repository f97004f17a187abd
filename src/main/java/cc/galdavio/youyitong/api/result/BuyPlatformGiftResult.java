/*
 * Carries the same price and order id pair, here for a platform gift purchase.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 购买平台礼品
 *
 */
public class BuyPlatformGiftResult extends BaseResult {
    public double price;
    public String orderId;
}
