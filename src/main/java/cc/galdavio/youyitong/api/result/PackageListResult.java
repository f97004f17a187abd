/*
 * Wraps a list of PackageItemEntity records together with a serverTime string sent alongside it.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.PackageItemEntity;

import java.util.ArrayList;

//加油包 => 列表
public class PackageListResult extends BaseResult {
    public String serverTime;
    public ArrayList<PackageItemEntity> list;
}
