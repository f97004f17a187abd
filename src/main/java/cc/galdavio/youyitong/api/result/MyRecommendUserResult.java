/*
 * Pairs a total count with a MyRecommendUserItemEntity list; count is stored on its own, not
 * computed from the list size.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.MyRecommendUserItemEntity;

import java.util.ArrayList;

//我的推荐用户
public class MyRecommendUserResult extends BaseResult {
    public int count;//总推荐数
    public ArrayList<MyRecommendUserItemEntity> list;
}
