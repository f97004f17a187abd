/*
 * Serializable holder for an order id and the payment signature string that goes with it, both
 * kept as strings behind plain getters and setters.
 */
package cc.galdavio.youyitong.model;

public class AlipyPaymentSignEntity extends Entity {

    /**
     * orderid : 订单id
     * signStr : 阿里支付宝付款签名
     */

    private String orderid;
    private String signStr;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getSignStr() {
        return signStr;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }
}
