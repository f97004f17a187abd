/*
 * Response model that adds a single StoreDetailEntity under data to the BaseResult fields. data
 * stays null until it is set.
 */
package cc.galdavio.youyitong.result;

import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.model.StoreDetailEntity;

public class StoreDetailResult  extends BaseResult{

    private StoreDetailEntity data;

    public StoreDetailEntity getData() {
        return data;
    }

    public void setData(StoreDetailEntity data) {
        this.data = data;
    }
}
