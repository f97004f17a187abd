/*
 * Holds one member card order: time text, description and double price.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class MemberCardOrderItemEntity implements Serializable {

    public String time;
    public String desc;
    public double price;
}
