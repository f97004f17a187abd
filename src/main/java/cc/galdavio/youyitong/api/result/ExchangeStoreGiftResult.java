/*
 * Returns the order id created when exchanging a store gift.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 兑换门店礼品
 *
 */
public class ExchangeStoreGiftResult extends BaseResult {
    public String orderId;
}
