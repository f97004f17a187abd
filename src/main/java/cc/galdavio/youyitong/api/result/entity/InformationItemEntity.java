/*
 * Holds one information item with its own id and an integer store id.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class InformationItemEntity implements Serializable{

    public String title;
    public int id;
    public int storeId;
    public String time;
    public String description;
}
