/*
 * Order entity that adds no fields to the Entity base class.
 */
package cc.galdavio.youyitong.module.coinpay.model;

import cc.galdavio.youyitong.model.Entity;

public class AddOrderEntity extends Entity {
}
