/*
 * Carries an order's payment status as the integer isPay.
 */
package cc.galdavio.youyitong.api.result;

//订单是否支付
public class OrderIsPayResult extends BaseResult {
    public int isPay;
}
