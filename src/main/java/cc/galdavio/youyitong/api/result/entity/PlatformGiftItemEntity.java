/*
 * Holds one platform gift; isLimited stays a raw int with no boolean accessor.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class PlatformGiftItemEntity implements Serializable{

    public String startTime;
    public String name;
    public String image;
    public int giftId;
    public int integral;
    public int isLimited;
}
