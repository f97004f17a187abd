/*
 * Wraps matched users as SearchUserEntity records, the same type MyFriendsResult uses.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.SearchUserEntity;

import java.util.ArrayList;

//搜索 用户 列表
public class SearchUserResult extends BaseResult {
    public ArrayList<SearchUserEntity> list;
}
