/*
 * Response model that adds a single UserInfoEntity under data to the BaseResult fields. data stays
 * null until set.
 */
package cc.galdavio.youyitong.result;

import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.model.UserInfoEntity;

public class LoginResult  extends BaseResult{

    private UserInfoEntity data;

    public UserInfoEntity getData() {
        return data;
    }

    public void setData(UserInfoEntity data) {
        this.data = data;
    }
}
