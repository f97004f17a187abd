/*
 * Wraps a list of MyPackageItemEntity records on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.MyPackageItemEntity;

import java.util.ArrayList;

public class MyPackageResult extends BaseResult {
    public ArrayList<MyPackageItemEntity> list;
}
