/*
 * Holds one game gift record with its receive flag kept as an int.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class GameGiftItemEntity implements Serializable {

    public int isReceive;
    public String description;
    public String image;
    public int gameGiftId;
    public String name;

    /**
     * True only when isReceive is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isReceive() {
        return isReceive == 1;
    }
}
