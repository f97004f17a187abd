/*
 * Holds the price and order id returned when buying a store gift.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 购买门店礼品
 *
 */
public class BuyStoreGiftResult extends BaseResult {
    public double price;
    public String orderId;
}
