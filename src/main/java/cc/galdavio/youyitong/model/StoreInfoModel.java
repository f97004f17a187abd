package cc.galdavio.youyitong.model;

import java.io.Serializable;

/**
 * The current store of the old store pages.
 */
public class StoreInfoModel implements Serializable {

    public int storeId;
    public String name;
    public String logo;
    public String brandName;
}
