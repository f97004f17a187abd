/*
 * Holds one store brand: name, logo string and integer id.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class StoreBrandEntity implements Serializable {

    public String name;
    public String logo;
    public int brandId;

}
