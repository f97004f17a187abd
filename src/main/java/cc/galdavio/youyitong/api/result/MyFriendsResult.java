/*
 * Wraps the friend list, using SearchUserEntity for each entry, the same type SearchUserResult
 * uses.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.SearchUserEntity;

import java.util.ArrayList;

public class MyFriendsResult extends BaseResult {
    public ArrayList<SearchUserEntity> list;
}
