/*
 * Entity holding a single integer payment-type code, with a getter and setter.
 */
package cc.galdavio.youyitong.module.coinpay.model;

import cc.galdavio.youyitong.model.Entity;

public class PayTypeEntity extends Entity {
    int pay_type;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
