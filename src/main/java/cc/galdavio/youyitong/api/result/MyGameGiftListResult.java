/*
 * Wraps a list of MyGameGiftItemEntity records on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.MyGameGiftItemEntity;

import java.util.ArrayList;

public class MyGameGiftListResult extends BaseResult {
    public ArrayList<MyGameGiftItemEntity> list;
}
