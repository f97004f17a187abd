/*
 * Gathers the home page data in one result. It holds an information article list, plain and
 * flash-sale package lists, plain and flash-sale store gift lists, a function switch entity, the
 * server time as a string, and the store id and name. Each flash-sale list shares its entity type
 * with its plain counterpart, so only the field tells them apart.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.FuncSwitchDataEntity;
import cc.galdavio.youyitong.api.result.entity.InformationItemEntity;
import cc.galdavio.youyitong.api.result.entity.PackageItemEntity;
import cc.galdavio.youyitong.api.result.entity.StoreGiftItemEntity;

import java.util.ArrayList;

/**
 * 首页数据
 *
 */
public class HomeDataResult extends BaseResult {
    public ArrayList<InformationItemEntity> articleList;
    public ArrayList<PackageItemEntity> goodsList;
    public ArrayList<PackageItemEntity> killGoodsList;
    public ArrayList<StoreGiftItemEntity> giftList;
    public ArrayList<StoreGiftItemEntity> killGiftList;
    public FuncSwitchDataEntity funcswitchData;
    public String serverTime;
    public int storeId;
    public String storeName;
}
