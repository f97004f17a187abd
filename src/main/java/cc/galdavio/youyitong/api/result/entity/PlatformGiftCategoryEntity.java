/*
 * Holds one platform gift category: integer id and name.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class PlatformGiftCategoryEntity implements Serializable{

    public int categoryId;
    public String name;
}
