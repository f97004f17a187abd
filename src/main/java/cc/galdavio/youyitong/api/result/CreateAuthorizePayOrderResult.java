/*
 * Returns the new authorized payment order's id in a lowercase orderid field, unlike orderId
 * elsewhere.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 创建授权支付订单
 *
 */
public class CreateAuthorizePayOrderResult extends BaseResult {
    public String orderid;
}
