/*
 * Wraps a list of StoreItem records on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.StoreItem;

import java.util.ArrayList;

//搜索 Store列表
public class SearchStoreResult extends BaseResult {
    public ArrayList<StoreItem> list;
}
