/*
 * Returns the key string for a store gift QR voucher.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 获取门店礼品二维码凭证
 *
 */
public class CreateStoreGiftQRResult extends BaseResult {
    public String key;
}
