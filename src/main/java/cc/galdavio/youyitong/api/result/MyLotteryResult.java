/*
 * Wraps a list of MyLotteryItemEntity records, extending BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.MyLotteryItemEntity;

import java.util.ArrayList;

//我的抽奖
public class MyLotteryResult extends BaseResult {
    public ArrayList<MyLotteryItemEntity> list;
}
