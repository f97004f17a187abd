/*
 * Wraps a JSON parameter string in the shared request form for this package's builders. The JSON
 * goes under "param" and "orgin" is always "app". The user id is added as "u_id" only while a user
 * is logged in.
 */
package cc.galdavio.youyitong.module.gamerecord.reposity;

import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.module.api.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseReposity {
    protected static boolean checkLogin() {
        return UserCenter.getInstance().isLogin();
    }

    public static Map<String, String> transFormParams(String param) {
        Map<String, String> params = new HashMap<>();
        params.put("param", param);
        params.put("orgin", "app");
        if (checkLogin()) {
            // The login state is read on every call, so the same input can produce a map with or
            // without u_id.
            params.put("u_id", "" + NetUtil.get_u_id());
        }
        return params;
    }
}
