/*
 * Returns an authorized payment's order id and coin amount with the status code.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 授权支付
 *
 */
public class AuthorizePayResult extends BaseResult {
    public String orderId;
    public int coin;
}
