/*
 * Holds one store; lat and lng are strings while distance is a double, and isJoin stays a raw int.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class StoreItem implements Serializable{

    public String desc;
    public int isJoin;
    public String lng;
    public String address;
    public String img;
    public String name;
    public String lat;
    public double distance;
    public int storeId;
}
