/*
 * Wraps a list of RequestFriendEntity records on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.RequestFriendEntity;

import java.util.ArrayList;

public class RequestFriendsResult extends BaseResult {
    public ArrayList<RequestFriendEntity> list;
}
