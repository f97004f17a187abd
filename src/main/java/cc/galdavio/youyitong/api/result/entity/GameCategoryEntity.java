/*
 * Holds one game category: numeric id, name and description.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class GameCategoryEntity implements Serializable {

    public int categoryId;
    public String name;
    public String description;
}
