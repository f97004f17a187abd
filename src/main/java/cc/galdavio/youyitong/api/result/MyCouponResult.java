/*
 * Wraps a list of MyCouponItemEntity records on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.MyCouponItemEntity;

import java.util.ArrayList;

public class MyCouponResult extends BaseResult {
    public ArrayList<MyCouponItemEntity> list;
}
