/*
 * Returns the order id created when claiming a platform gift.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 领取平台礼品
 *
 */
public class ExchangePlatformGiftResult extends BaseResult {
    public String orderId;
}
