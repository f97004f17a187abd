/*
 * Wraps store gift win records as MyStoreGiftOrderItenEntity items, mirroring
 * MyPlatformGiftOrdersResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.MyStoreGiftOrderItenEntity;

import java.util.ArrayList;

//商城礼包中奖记录结果
public class MyStoreGiftOrdersResult extends BaseResult {
    public ArrayList<MyStoreGiftOrderItenEntity> list;
}
