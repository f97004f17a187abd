/*
 * Holds one store gift category: integer id and name.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class StoreGiftCategoryEntity implements Serializable {

    public int categoryId;
    public String name;

}
