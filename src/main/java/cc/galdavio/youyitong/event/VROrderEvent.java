/*
 * Event that pairs an order id with one of four order outcomes: used, cancelled, refunded or paid.
 */
package cc.galdavio.youyitong.event;

public class VROrderEvent {
    public enum VROrderType {
        TYPE_ORDER_USED,
        TYPE_ORDER_CANCEL,
        TYPE_ORDER_REFUND_SUCCESS,
        TYPE_ORDER_PAY_SUCCESS
    }
    public int orderId;
    public VROrderType type;
    public VROrderEvent(VROrderType type, int orderId){
        this.type = type;
        this.orderId = orderId;
    }
}
