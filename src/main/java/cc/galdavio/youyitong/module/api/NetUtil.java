package cc.galdavio.youyitong.module.api;

import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.UserInfoEntity;

/**
 * The logged-in user as the SecondApi calls name it.
 */
public class NetUtil {

    /**
     * The id of the logged-in user, 0 when nobody is logged in.
     */
    public static int get_u_id() {
        UserInfoEntity userInfo = UserCenter.getInstance().getUserInfo();
        return userInfo == null ? 0 : userInfo.getId();
    }
}
