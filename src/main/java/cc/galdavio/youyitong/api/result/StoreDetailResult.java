/*
 * Carries one store's details: ids, contact fields and an image gallery of StoreImage items.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.StoreImage;

import java.util.ArrayList;

public class StoreDetailResult extends BaseResult {
    public int storeId;
    public int brandId;
    public String brandName;
    public String logo; // logo
    public String name; // 名字
    public String address; // 地址
    public String telphone; // 电话
    /**
     * Longitude and latitude are held as strings, so they must be parsed before any numeric use.
     */
    public String lng; // 经度
    public String lat; // 纬度
    public String Introduction; // 简介
    public ArrayList<StoreImage> gallery; // 图片
}
