/*
 * Passes the "confirm_order" route key and adds store id, goods id, goods type and quantity as
 * ints, plus a name and member card number as strings. Each setter stores one value under its own
 * key and returns this, so the setters can be chained in any order.
 */
package com.rallaria.router;

public class ConfirmOrderActivityHelper extends ActivityHelper {
    public ConfirmOrderActivityHelper() {
        super("confirm_order");
    }

    /**
     * "storeid" is an int here, while IntegralRollOffActivityHelper stores the same key as a
     * String.
     */
    public ConfirmOrderActivityHelper withStoreid(int storeid) {
        put("storeid", storeid);
        return this;
    }

    public ConfirmOrderActivityHelper withGoodsId(int goodsId) {
        put("goodsId", goodsId);
        return this;
    }

    public ConfirmOrderActivityHelper withName(String name) {
        put("name", name);
        return this;
    }

    public ConfirmOrderActivityHelper withGoodsType(int goodsType) {
        put("goodsType", goodsType);
        return this;
    }

    public ConfirmOrderActivityHelper withQty(int qty) {
        put("qty", qty);
        return this;
    }

    public ConfirmOrderActivityHelper withMemberCardNum(String memberCardNum) {
        put("memberCardNum", memberCardNum);
        return this;
    }

}
