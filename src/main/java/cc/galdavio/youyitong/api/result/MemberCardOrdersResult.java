/*
 * Wraps a list of MemberCardOrderItemEntity records alongside whatever BaseResult itself carries.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.MemberCardOrderItemEntity;

import java.util.ArrayList;

//会员卡订单列表结果
public class MemberCardOrdersResult extends BaseResult {
    public ArrayList<MemberCardOrderItemEntity> list;
}
