/*
 * Returns the key string for a store coupon QR code.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 获取优惠券二维码
 *
 */
public class CreateStoreCouponQRResult extends BaseResult {
    public String key;
}
