/*
 * Wraps platform gift orders as MyPlatformGiftOrderItenEntity records, the counterpart of
 * MyStoreGiftOrdersResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.MyPlatformGiftOrderItenEntity;

import java.util.ArrayList;

public class MyPlatformGiftOrdersResult extends BaseResult {
    public ArrayList<MyPlatformGiftOrderItenEntity> list;
}
