/*
 * Returns the key string for a store prize order QR voucher.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 创建门店中奖订单二维码凭证
 *
 */
public class CreateStorePrizeQRResult extends BaseResult {
    public String key;
}
