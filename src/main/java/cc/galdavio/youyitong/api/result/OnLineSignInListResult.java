/*
 * Wraps a list of OnlineSignInEntity records on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.OnlineSignInEntity;

import java.util.ArrayList;

public class OnLineSignInListResult extends BaseResult {
    public ArrayList<OnlineSignInEntity> list;
}
