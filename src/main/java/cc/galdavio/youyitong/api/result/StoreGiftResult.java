/*
 * Wraps a list of StoreGiftItemEntity records with a serverTime string, as PackageListResult does.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.StoreGiftItemEntity;

import java.util.ArrayList;

public class StoreGiftResult extends BaseResult {
    public ArrayList<StoreGiftItemEntity> list;
    public String serverTime;
}
