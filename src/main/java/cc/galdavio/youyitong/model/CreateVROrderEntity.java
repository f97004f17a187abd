package cc.galdavio.youyitong.model;

import cc.galdavio.baseyyb.result.BaseResult;

/**
 * Result of creating a VR game order; the order fields sit next to retCode and retMsg.
 */
public class CreateVROrderEntity extends cc.galdavio.baseyyb.result.BaseResult {

    private int orderId;
    private double amount;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
