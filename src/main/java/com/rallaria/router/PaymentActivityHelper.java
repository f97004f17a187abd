/*
 * Collects a boolean isMyOrder flag, the goods type, order number, price and member card number
 * for the order_payment helper. Each setter puts one value and returns this for chaining.
 */
package com.rallaria.router;

public class PaymentActivityHelper extends ActivityHelper {
    public PaymentActivityHelper() {
        super("order_payment");
    }

    /**
     * This is the only boolean value that any of these helpers sets.
     */
    public PaymentActivityHelper withIsMyOrder(boolean value) {
        put("isMyOrder", value);
        return this;
    }

    public PaymentActivityHelper withGoodsType(int value) {
        put("goodsType", value);
        return this;
    }

    public PaymentActivityHelper withOrderNo(String value) {
        put("orderNo", value);
        return this;
    }

    public PaymentActivityHelper withPrice(double value) {
        put("price", value);
        return this;
    }

    public PaymentActivityHelper withMemberCardNum(String value) {
        put("memberCardNum", value);
        return this;
    }

}
