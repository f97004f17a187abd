/*
 * Holds one member card package; price is a double and packageId a string.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class MemberCardPackageEntity implements Serializable {

    public String desc;
    public double price;
    public int coin;
    public String packageId;
}
