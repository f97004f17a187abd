/*
 * Holds one owned game gift, including its serial number string.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class MyGameGiftItemEntity implements Serializable {

    public String description;
    public String image;
    public int isUse;
    public int gameGiftId;
    public String name;
    public String serialNumber;

    /**
     * True only when isUse is 1; any other value reads as unused.
     */
    public boolean isUse() {
        return isUse == 1;
    }
}
