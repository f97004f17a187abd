/*
 * Collects the goods type, order number, price, type and member card number for the
 * payment_success helper. Each setter puts one value under its own key and returns this, so the
 * calls can come in any order.
 */
package com.rallaria.router;

public class PaySuccessActivityHelper extends ActivityHelper {
    public PaySuccessActivityHelper() {
        super("payment_success");
    }

    public PaySuccessActivityHelper withGoodsType(int value) {
        put("goodsType", value);
        return this;
    }

    public PaySuccessActivityHelper withOrderNo(String value) {
        put("orderNo", value);
        return this;
    }

    public PaySuccessActivityHelper withPrice(double value) {
        put("price", value);
        return this;
    }

    /**
     * type is a separate key from goodsType, and both are put as ints.
     */
    public PaySuccessActivityHelper withType(int value) {
        put("type", value);
        return this;
    }

    public PaySuccessActivityHelper withMemberCardNum(String value) {
        put("memberCardNum", value);
        return this;
    }

}
