/*
 * Holds the list of store items for a city, with the inherited status code.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.CityStoreItemEntity;

import java.util.ArrayList;

/**
 * 门店信息
 *
 */
public class CityStoreResult extends BaseResult {
    public ArrayList<CityStoreItemEntity> list;
}
