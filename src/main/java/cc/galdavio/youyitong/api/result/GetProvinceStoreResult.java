/*
 * Holds the list of province store entries returned by the province store query.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.ProvinceStore;

import java.util.ArrayList;

/**
 * 获取省门店列表结果
 *
 */
public class GetProvinceStoreResult extends BaseResult {
    public ArrayList<ProvinceStore> list;
}
